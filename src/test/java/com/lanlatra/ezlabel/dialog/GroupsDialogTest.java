/*
 * Exercises the group picker dialog with a cloud list backed by the server replacement and a
 * history list kept in LitePal. The create helper opens EditGroupsDialog from the list's first
 * row, types a name and confirms. The tests then check the row count, the stored groups and the
 * toast. Before create's clicks can register, ButterKnife's enabled flag is reset in setUp, and
 * create drains the main looper after its confirm click.
 */
package com.lanlatra.ezlabel.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lanlatra.ezlabel.AssetServer;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.bean.LocalGroupBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The group picker: cloud groups live on the server replacement, history groups in LitePal; a new group is made through EditGroupsDialog. */
@RunWith(RobolectricTestRunner.class)
public class GroupsDialogTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        AssetServer.start();
        com.lanlatra.ezlabel.TestState.enableClicks();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Counts adapter items rather than laid-out children, so it gives the right number before the
     * list has been measured.
     */
    private static int rows(TemplateMoveGroupsDialog dialog) {
        RecyclerView rv = dialog.findViewById(R.id.rv_group);
        return rv.getAdapter().getItemCount();
    }

    private static EditGroupsDialog create(TemplateMoveGroupsDialog dialog, String name) throws InterruptedException {
        RecyclerView rv = dialog.findViewById(R.id.rv_group);
        // A RecyclerView binds no view holder until it is measured and laid out. Each poll
        // therefore lays it out at 1000 by 2000 and stops once position 0 has a holder.
        AssetServer.await(() -> { rv.measure(0, 0); rv.layout(0, 0, 1000, 2000); return rv.findViewHolderForAdapterPosition(0) != null; });
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();        // the "create new group" row
        EditGroupsDialog edit = (EditGroupsDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_group_name)).setText(name);
        edit.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();      // ButterKnife's click debounce is lifted on the main looper
        return edit;
    }

    @Test
    public void aCloudGroupIsCreatedOnTheServerAndADuplicateNameIsRefused() throws Exception {
        int userId = AssetServer.signIn("13900000105").getIntValue("userId");
        TemplateMoveGroupsDialog dialog = new TemplateMoveGroupsDialog(activity, 2, 1, -1);
        dialog.show();
        // The cloud list starts with one row, the create row. It reaches 2 only after the server's
        // group list comes back with the new group.
        AssetServer.await(() -> rows(dialog) == 1);
        create(dialog, "Fridge");
        AssetServer.await(() -> rows(dialog) == 2);
        assertTrue(AssetServer.stored("groups").stream().anyMatch(g -> "Fridge".equals(((JSONObject) g).getString("name"))
                && ((JSONObject) g).getIntValue("userId") == userId));

        // The same name a second time is refused by the server. The edit dialog stays open and a
        // toast explains why, instead of the dialog closing.
        EditGroupsDialog again = create(dialog, "Fridge");
        AssetServer.await(() -> "group name exists".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(again.isShowing());                                          // the name can be tried again
    }

    @Test
    public void historyGroupsAreKeptOnThePhoneForTheUser() throws Exception {
        // Deleting every LocalGroupBean first leaves the new group as the only record, so get(0)
        // is that group.
        LitePal.deleteAll(LocalGroupBean.class);
        TemplateMoveGroupsDialog dialog = new TemplateMoveGroupsDialog(activity, 1, 1, -1);
        dialog.show();
        create(dialog, "Garage");
        // No await is needed here: the history group is written on the phone, and create already
        // drained the looper, so the row is present.
        assertEquals(2, rows(dialog));
        assertEquals("Garage", LitePal.findAll(LocalGroupBean.class).get(0).getName());
    }
}
