/*
 * Base activity that fixes the start-up order for subclasses and cleans up after them. onCreate
 * runs activityConfigure, binds the layout from layoutId with ButterKnife, tints the toolbar and
 * passes any intent extras to receiveDataFromPreActivity, then calls initData, initComponent and
 * initListener in that order. Permission results are dispatched by reflection to public methods
 * carrying RequestPermissionSuccess or RequestPermissionFail with a matching request code. The
 * language stored in Hawk is applied in attachBaseContext, and one loading popup is created lazily
 * and reused until onDestroy.
 */
package com.lanlatra.ezlabel.config;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.leaf.library.StatusBarUtil;
import com.lanlatra.ezlabel.annotate.RequestPermissionFail;
import com.lanlatra.ezlabel.annotate.RequestPermissionSuccess;
import com.library.base.mvp.FramePresenter;
import com.library.base.util.AutoCloseKeyBoardUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.popup.LoadingPopup;
import com.lanlatra.ezlabel.util.ResStringUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public abstract class XlabelActivity extends AppCompatActivity {

    /**
     * ButterKnife binds this by id in onCreate, so every subclass layout must contain R.id.toolbar
     * or binding fails; the status bar tint reads it right after binding.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    protected List<FramePresenter> presenters = new ArrayList<>();
    /**
     * Set by registerEventBus, which must be called before initComponent runs, for example in
     * activityConfigure or initData, or the activity is never registered; onDestroy unregisters
     * only when this flag is set.
     */
    private boolean isRegister = false;
    protected final String TAG = getClass().getSimpleName();
    protected static final String DeBugTAG = "DeBugTAG";
    protected AutoCloseKeyBoardUtil autoCloseKeyBoardUtil = null;
    protected Fragment currentFragment;

    /**
     * Popup wrapper and its content view; both stay null until the first showLoading and are
     * cleared in onDestroy.
     */
    BasePopupView loadingPopup;
    LoadingPopup loadingPopupView;

    /**
     * onCreate passes this straight to setContentView, so subclasses must return a real layout
     * resource instead of the -1 default.
     */
    protected int layoutId() {
        return -1;
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    /**
     * Attaches at once and keeps the presenter for detaching in onDestroy; a presenter added
     * before initComponent is attached again there, so attachView runs twice for it.
     */
    protected void addPresenter(FramePresenter framePresenter) {
        presenters.add(framePresenter);
        framePresenter.attachView(this);
    }

    protected void receiveDataFromPreActivity(Bundle bundle) {
    }

    protected void activityConfigure() {
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before its references are cleared, then EventBus and the
        // presenters are released ahead of super.onDestroy.
        dismissLoading();
        loadingPopup = null;
        loadingPopupView = null;
        if (isRegister) {
            EventBus.getDefault().unregister(this);
        }
        for (FramePresenter presenter : presenters) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    public void registerEventBus() {
        isRegister = true;
    }

    public void onReturnClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityConfigure();
        autoCloseKeyBoardUtil = new AutoCloseKeyBoardUtil();
        setContentView(layoutId());
        // Binding must follow setContentView so the views exist, and must come before the status
        // bar call, which reads mToolbar.
        ButterKnife.bind(this);
        StatusBarUtil.setGradientColor(this, mToolbar);
        if (getIntent().getExtras() != null) {
            receiveDataFromPreActivity(getIntent().getExtras());
        }
        // Data setup runs before initComponent, so presenters added and the EventBus flag set in
        // initData are in place when components are initialised.
        initData();
        initComponent();
        initListener();
    }

    protected void initComponent() {
        for (FramePresenter framePresenter : presenters) {
            framePresenter.attachView(this);
        }
        if (isRegister) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to the keyboard helper first and then on to normal dispatch; the helper
        // does not change the return value.
        autoCloseKeyBoardUtil.autoClose(this, ev);
        return super.dispatchTouchEvent(ev);
    }


    public void gotoActivityNotClose(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Unlike gotoActivityNotClose, this finishes the current activity right after starting the
     * next one.
     */
    public void gotoActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    public void gotoActivityForResult(int requestCode, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);

    }

    /**
     * 获取statusBar状态栏高度(像素值)
     */
    public int getStatusBarHeight() {
        Resources resources = this.getResources();
        // Looks up the platform status_bar_height dimension; when it is not found the id is 0 and
        // the method returns 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) statusBarHeight = resources.getDimensionPixelSize(resourceId);
        return statusBarHeight;
    }

    /**
     * When every permission is already granted the success handler runs at once with no dialog;
     * otherwise the whole list, granted ones included, is requested.
     */
    public void needPermission(final int requestCode, String... permissions) {
        if (hasPermission(permissions)) {
            doRequestPermissionSuccess(requestCode);
        } else {//去申请没有授权过的权限
            requestPermission(requestCode, permissions);
        }
    }

    /**
     * If a fragment with this tag already exists it is used instead of the given one and is not
     * added to the back stack again, so repeated calls for one tag do not stack entries.
     * commitAllowingStateLoss lets the change run after state is saved, at the risk of it being
     * lost on restore.
     */
    protected void replaceFragment(@IdRes int containerViewId, Fragment fragment, String fragmentTag) {
        boolean isAddToBackStack = true;
        Fragment oldFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (oldFragment != null) {
            isAddToBackStack = false;
            fragment = oldFragment;
        }
        currentFragment = fragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(containerViewId, fragment, fragmentTag);
        // Add the transaction to the back stack so the user can navigate back
        if (isAddToBackStack) {
            transaction.addToBackStack(fragmentTag);
        }
        // Commit the transaction
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array, as when the request is cancelled, starts as not granted, and a
        // single denial is enough to take the fail path.
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                //有其中一个权限被拒绝，则为false
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            doRequestPermissionSuccess(requestCode);
        } else {
            doRequestPermissionFail(requestCode);
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected void doRequestPermissionSuccess(int requestCode) {
        // getMethods returns only public methods, inherited ones included, so handlers must be
        // public. Each is invoked with no arguments, so a handler that takes parameters throws and
        // the error is only printed. Every method matching the code runs, in no set order.
        Method[] methods = this.getClass().getMethods();
        for (Method method : methods) {
            RequestPermissionSuccess requestPermissionSuccess = method.getAnnotation(RequestPermissionSuccess.class);
            if (requestPermissionSuccess != null && requestPermissionSuccess.requestCode() == requestCode) {
                try {
                    method.invoke(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    protected void doRequestPermissionFail(int requestCode) {
        // Same reflective lookup as the success case, matching RequestPermissionFail instead.
        Method[] methods = this.getClass().getMethods();
        for (Method method : methods) {
            RequestPermissionFail requestPermissionFail = method.getAnnotation(RequestPermissionFail.class);
            if (requestPermissionFail != null && requestPermissionFail.requestCode() == requestCode) {
                try {
                    method.invoke(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public boolean hasPermission(String... permissions) {
        // An empty list counts as all granted, and the first missing permission ends the check.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermission(int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    public void changeAppLanguage() {
        // Setting 0 keeps the system language and returns before touching the configuration.
        // Values 1 to 10 map to a locale, for example 8 gives new Locale("es"), and any other
        // value falls back to simplified Chinese, the starting value.
        int languageType = Hawk.get("language_type", 0);
        Locale locale = Locale.SIMPLIFIED_CHINESE;

        if (languageType == 0) {
            //不作处理
            return;
        } else if (languageType == 2) {
            locale = Locale.ENGLISH;
        } else if (languageType == 1) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (languageType == 3) {
            locale = Locale.TRADITIONAL_CHINESE;
        } else if (languageType == 4) {
            locale = Locale.KOREAN;
        } else if (languageType == 5) {
            locale = Locale.JAPANESE;
        } else if (languageType == 6) {
            locale = Locale.GERMAN;
        } else if (languageType == 7) {
            locale = Locale.FRENCH;
        } else if (languageType == 8) {
            locale = new Locale("es");
        } else if (languageType == 9) {
            locale = Locale.ITALIAN;
        } else if (languageType == 10) {
            locale = new Locale("ru", "RU");
        }


        DisplayMetrics dm = getResources().getDisplayMetrics();
        //获取设置对象
        Configuration conf = getResources().getConfiguration();
        //根据自己的需求切换语言
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(locale);
        } else {
            conf.locale = locale;
        }
        getResources().updateConfiguration(conf, dm);
        // Passes the same locale to ResStringUtil so it follows the change.
        ResStringUtil.updateLocale(locale);
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs after the base context is attached, so getResources works, and before onCreate, so
        // the layout is inflated with the chosen locale.
        changeAppLanguage();
    }


    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String title) {
        // The first call builds the popup with back-press and outside-touch dismissal turned off;
        // later calls show the same popup again.
        if (loadingPopup == null) {
            loadingPopupView = new LoadingPopup(this, title);
            loadingPopup = new XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(loadingPopupView)
                    .show();
        } else {
            loadingPopup.show();
        }
        //每次都改一下
        if (loadingPopup != null && loadingPopupView != null) {
            // Applied on every call so a reused popup shows the newest title, including null from
            // the no-argument form.
            loadingPopupView.setTitle(title);
        }
    }

    public void dismissLoading() {
        // Only hides a popup that is showing; the objects are kept for the next showLoading.
        if (loadingPopup != null && loadingPopup.isShow()) {
            loadingPopup.dismiss();
        }
    }
}
