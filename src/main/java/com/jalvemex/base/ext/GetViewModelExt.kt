package com.jalvemex.base.ext

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import java.lang.reflect.ParameterizedType

/** The class given as type argument [index] where [obj]'s class extends a generic base (VM = 0, DB = 1). */
@Suppress("UNCHECKED_CAST")
fun <T> getTypeArgument(obj: Any, index: Int): Class<T> {
    var cls: Class<*> = obj.javaClass
    while (true) {
        val type = cls.genericSuperclass
        if (type is ParameterizedType && type.actualTypeArguments.all { it is Class<*> }) {
            return type.actualTypeArguments[index] as Class<T>
        }
        cls = cls.superclass
    }
}

/** Inflates the binding class given as type argument 1 through its generated static inflate(). */
@Suppress("UNCHECKED_CAST")
fun <DB : ViewDataBinding> inflateBindingWithGeneric(obj: Any, inflater: LayoutInflater, parent: ViewGroup?): DB =
    getTypeArgument<DB>(obj, 1)
        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, inflater, parent, false) as DB
