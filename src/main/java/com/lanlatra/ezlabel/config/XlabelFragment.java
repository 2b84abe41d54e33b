/*
 * Base fragment that inflates its layout once and reuses that root view whenever the view is
 * recreated, binds ButterKnife views onto it, and runs setup hooks in a fixed order: initData in
 * onCreate, then initComponent in onActivityCreated, both skipped once isInit is set, while
 * refreshUI runs on every onStart. Presenters added through addPresenter and the EventBus flag set
 * by registerEventBus are only acted on in onCreate, so subclasses must set them up before or
 * inside initData, and onDestroy undoes both. Permission requests end in reflective calls to
 * public methods annotated with RequestPermissionSuccess or RequestPermissionFail for the matching
 * request code.
 */
package com.lanlatra.ezlabel.config;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlatra.ezlabel.annotate.RequestPermissionFail;
import com.lanlatra.ezlabel.annotate.RequestPermissionSuccess;
import com.library.base.mvp.FramePresenter;
import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.orhanobut.hawk.Hawk;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class XlabelFragment extends Fragment {
    /**
     * Taken from the runtime class, so each subclass logs under its own fully qualified name
     * rather than this base class's.
     */
    protected final String TAG = this.getClass().getName();
    public Unbinder unbinder;
    /**
     * Cached root view, kept across view recreation by setContentView, so the widgets set up once
     * by initComponent are the same ones shown again when the fragment's view is rebuilt, for
     * example after returning from the back stack.
     */
    protected View rootView;

    /**
     * Created lazily by addPresenter and left null when no presenter is added, which is why the
     * attach loop in onCreate and the detach loop in onDestroy both check for null.
     */
    protected List<FramePresenter> presenters;
    protected Fragment currentFragment = null;
    /**
     * Set only after the first initComponent, so neither initData nor initComponent runs a second
     * time on the same instance.
     */
    protected boolean isInit = false;
    /**
     * Read in onCreate to register and in onDestroy to unregister, so registerEventBus only takes
     * effect when called before onCreate runs.
     */
    private boolean isRegister = false;

    protected void addPresenter(FramePresenter presenter) {
        if (presenters == null) {
            presenters = new ArrayList<>();
        }
        presenters.add(presenter);
    }

    /**
     * 刷新页面
     */
    @Override
    public void onStart() {
        // Runs before super.onStart, so the page is refreshed each time the fragment starts,
        // including when it comes back from another screen.
        refreshUI();
        super.onStart();
    }

    /**
     * 刷新页面
     */
    protected abstract void refreshUI();

    /**
     * replace Fragment
     *
     * @param viewId
     * @param fragment
     */
    protected void replaceFragment(@IdRes int viewId, Fragment fragment, String tag) {
        // The field records the fragment actually shown, which may be an existing tagged instance.
        Fragment currentFragment = fragment;
        boolean isExist = false;
        // An existing fragment with the same tag wins over the passed instance and is not pushed
        // to the back stack again; a new one is pushed under its tag, so Back undoes that replace.
        if (getChildFragmentManager().findFragmentByTag(tag) != null) {
            currentFragment = getChildFragmentManager().findFragmentByTag(tag);
            isExist = true;
        }
        this.currentFragment = currentFragment;
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(viewId, currentFragment, tag);
        if (!isExist) {
            fragmentTransaction.addToBackStack(tag);
        }
        // Commits even after the host's state has been saved, so the replace can be lost if the
        // host is later restored from that saved state.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void registerEventBus() {
        isRegister = true;
    }

    /**
     * 布局
     */
    @LayoutRes
    protected abstract int layoutId();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the ButterKnife fields to the reused root view; the returned Unbinder is released
        // in onDestroy.
        unbinder = ButterKnife.bind(this, view);
    }

    protected abstract void initComponent();

    protected boolean isLogin() {
        // Logged in means a non-empty access token is stored in Hawk; an absent key falls back to
        // the empty default and reads as logged out.
        return !TextUtils.isEmpty((String) Hawk.get(XlabelHawkKey.USER_ACCESS_TOKEN, ""));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs before the attach loop below, so presenters added inside initData are
        // attached in this same call.
        if (!isInit) initData();
        if (presenters != null) {
            for (FramePresenter presenter : presenters) {
                presenter.attachView(this);
            }
        }

        if (isRegister) EventBus.getDefault().register(this);
        XLabelLogUtil.e(TAG, "onCreate");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Recreating the view calls onActivityCreated again; the guard keeps initComponent from
        // running twice on the cached root view.
        if (!isInit) {
            initComponent();
            isInit = true;
        }
    }

    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return setContentView(inflater, layoutId());
    }

    /**
     * 复用已创建的根布局，并从原父布局中移除
     *
     * @param inflater
     * @param layoutID
     * @return
     */
    public View setContentView(LayoutInflater inflater, @LayoutRes int layoutID) {
        // Inflated with no parent the first time; later calls return the same view detached from
        // the container it was in, because a view that still has a parent cannot be added to
        // another one.
        if (rootView == null) {
            rootView = inflater.inflate(layoutID, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) parent.removeView(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (presenters != null) {
            for (FramePresenter presenter : presenters) {
                presenter.detachView();
            }
        }
        // Uses the same flag as the register call in onCreate, so the two calls match only when
        // the flag is not changed after onCreate.
        if (isRegister) EventBus.getDefault().unregister(this);
        super.onDestroy();
        unbinder.unbind();
        XLabelLogUtil.e(TAG, "onDestroy");
    }

    public void gotoActivityNotClose(Class<?> cls, @Nullable Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);

    }

    public void gotoActivity(Class<?> cls, @Nullable Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
        // Starts the target and then finishes the host activity, so the current screen is not kept
        // behind the new one.
        getActivity().finish();

    }

    public void gotoActivityForResult(int code, Class<?> cls, @Nullable Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) intent.putExtras(bundle);
        // Launched from the fragment, so the result comes back to this fragment's onActivityResult
        // with the same code.
        startActivityForResult(intent, code);
    }


    /**
     * @param requestCode
     * @param permissions 权限
     */
    public void needPermission(int requestCode, String... permissions) {
        // 判断是否有权限
        if (hasPermission(permissions)) {
            // 有权限
            doRequestPermissionSuccess(requestCode);
        } else {
            // 没有权限
            requestPermission(requestCode, permissions);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 结果
        boolean result = grantResults.length > 0;
        // One denied entry makes the whole request fail. An empty grantResults (cancelled request)
        // counts as a failure, so the fail handlers run.
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                // 没有授权
                result = false;
                break;
            }
        }

        if (result) {
            doRequestPermissionSuccess(requestCode);
        } else {
            doRequestPermissionFail(requestCode);
        }

        // The base class still receives the result, after the annotated handlers have run.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * 获取授权成功执行的方法
     */
    protected void doRequestPermissionSuccess(int requestCode) {
        // 这里通过反射找到授权成功后需要执行的方法
        Method[] methods = this.getClass().getMethods();
        // getMethods lists only public methods, inherited ones included, so handlers must be
        // public; each must also take no arguments, since invoke passes none. Every method whose
        // annotation carries this request code runs, in no guaranteed order.
        for (Method method : methods) {
            RequestPermissionSuccess requestPermissionSuccess = method.getAnnotation(RequestPermissionSuccess.class);
            if (requestPermissionSuccess != null && requestPermissionSuccess.requestCode() == requestCode) {
                // 找到了方法，开始执行
                try {
                    // Any failure, including an exception thrown inside the handler, is only
                    // printed, so the remaining matching methods still run.
                    method.invoke(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取授权失败执行的方法
     */
    protected void doRequestPermissionFail(int requestCode) {
        // 这里通过反射找到授权失败后需要执行的方法
        Method[] methods = this.getClass().getMethods();
        // Same lookup as the success path, matched on RequestPermissionFail instead.
        for (Method method : methods) {
            RequestPermissionFail requestPermissionFail = method.getAnnotation(RequestPermissionFail.class);
            if (requestPermissionFail != null && requestPermissionFail.requestCode() == requestCode) {
                // 找到了方法，开始执行
                try {
                    method.invoke(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 是否有权限
     */
    public boolean hasPermission(String... permissions) {
        // 遍历是否授予权限
        for (String permission : permissions) {
            // Stops at the first permission not granted; an empty list counts as all granted,
            // which sends needPermission straight to the success handlers.
            if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                // 没有权限
                return false;
            }
        }
        return true;
    }

    /**
     * 请求权限
     */
    public void requestPermission(int requestCode, String... permissions) {
        // The fragment's own request, so the answer is delivered to this fragment's
        // onRequestPermissionsResult rather than only to the activity.
        requestPermissions(permissions, requestCode);
    }
}
