/*
 * Builds the screen in a fixed order: binding first, then the view model, then the loading
 * observers, then the subclass's initView and createObserver.
 */
package com.jalvemex.base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.jalvemex.base.ext.getTypeArgument
import com.jalvemex.base.ext.inflateBindingWithGeneric
import com.jalvemex.base.viewmode.BaseViewModel

/**
 * Activity base: the view model and the data binding are made from the subclass's type arguments;
 * the view model's loading events drive showLoading/dismissLoading.
 */
abstract class BaseVmDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity() {

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    abstract fun showLoading(message: String)

    abstract fun dismissLoading()

    open fun initImmersionBar() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDatabind = inflateBindingWithGeneric(this, layoutInflater, null)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        mDatabind.lifecycleOwner = this
        setContentView(mDatabind.root)
        // ViewModelProvider hands back the same instance across configuration changes, so its
        // state survives rotation.
        mViewModel = ViewModelProvider(this).get(getTypeArgument<VM>(this, 0))
        initImmersionBar()
        // A null message is shown as an empty one.
        mViewModel.loadingChange.showDialog.observe(this) { showLoading(it ?: "") }
        mViewModel.loadingChange.dismissDialog.observe(this) { dismissLoading() }
        // Both run after mViewModel and mDatabind are set, so subclasses may use them here.
        initView(savedInstanceState)
        createObserver()
    }
}
