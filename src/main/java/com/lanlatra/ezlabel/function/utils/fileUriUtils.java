package com.lanlatra.ezlabel.function.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Storage Access Framework helpers: the grant on the Android/data tree of primary storage, and
 * content URIs turned into files the app can open by path.
 */
public class fileUriUtils {

    private static final String ANDROID_DATA_TREE = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata";

    public static boolean isGrant(Activity activity) {
        for (UriPermission permission : activity.getContentResolver().getPersistedUriPermissions()) {
            if (permission.isReadPermission() && permission.getUri().toString().equals(ANDROID_DATA_TREE)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the system folder picker at Android/data; the caller takes the persistable grant in
     * onActivityResult.
     */
    public static void startForRoot(Activity activity, int requestCode) {
        Uri treeUri = Uri.parse(ANDROID_DATA_TREE);
        Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, documentUri);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A file URI gives its path. A content URI is copied under the app's files folder by its
     * display name and the copy's path is returned (no file there when it cannot be read).
     */
    public static String uriToFileApiQ(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = uri.getLastPathSegment();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        name = new File(name == null ? String.valueOf(System.currentTimeMillis()) : name).getName();
        File dir = new File(context.getExternalFilesDir(null), "import");
        dir.mkdirs();
        File file = new File(dir, name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }
        return file.getAbsolutePath();
    }
}
