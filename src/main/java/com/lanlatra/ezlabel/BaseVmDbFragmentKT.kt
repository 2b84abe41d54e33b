/*
 * onCreateView makes the binding, onViewCreated attaches the view model and loading observers
 * before initView and createObserver, and onResume calls lazyLoadData once per created view.
 */
package com.lanlatra.ezlabel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.jalvemex.base.ext.getTypeArgument
import com.jalvemex.base.ext.inflateBindingWithGeneric
import com.jalvemex.base.viewmode.BaseViewModel
import com.lanlatra.ezlabel.ext.dismissLoadingExt
import com.lanlatra.ezlabel.ext.showLoadingExt

/**
 * Fragment twin of BaseVmDbActivityKT: view model and binding come from the type arguments, and
 * lazyLoadData runs on the first resume after the view is made.
 */
abstract class BaseVmDbFragmentKT<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    private var isFirst = true

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    open fun lazyLoadData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mDatabind = inflateBindingWithGeneric(this, inflater, container)
        // Tied to the view's lifecycle, not the fragment's, so bindings stop when the view is
        // destroyed.
        mDatabind.lifecycleOwner = viewLifecycleOwner
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset for each new view, so a view made again, as after returning from the back stack,
        // loads its data again.
        isFirst = true
        // Scoped to the fragment, so the same instance survives the view being recreated.
        mViewModel = ViewModelProvider(this).get(getTypeArgument<VM>(this, 0))
        // Loading dialogs belong to the host activity; while the fragment is detached, activity is
        // null and the event is skipped.
        mViewModel.loadingChange.showDialog.observe(viewLifecycleOwner) { activity?.showLoadingExt(it ?: "") }
        mViewModel.loadingChange.dismissDialog.observe(viewLifecycleOwner) { activity?.dismissLoadingExt() }
        initView(savedInstanceState)
        createObserver()
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            lazyLoadData()
        }
    }
}
