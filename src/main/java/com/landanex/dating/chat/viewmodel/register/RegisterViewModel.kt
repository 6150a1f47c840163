/*
 * Exposes the IWRegister instance, fetched lazily on first access. save() persists it by passing
 * the model to its own saveObject.
 */
package com.landanex.dating.chat.viewmodel.register

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProviders
import com.landanex.dating.chat.activities.BaseActivity
import com.landanex.dating.chat.models.IWRegister

class RegisterViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads get one instance, and
     * getRegisterModel2 returns that same object.
     */
    val registerModel: IWRegister by lazy {
        IWRegister.getInstance()
    }

    fun getRegisterModel2(): IWRegister = registerModel

    fun save() {
        registerModel.saveObject(registerModel)
    }

    companion object {
        @JvmStatic
        operator fun get(activity: BaseActivity): RegisterViewModel {
            return ViewModelProviders.of(activity).get(RegisterViewModel::class.java)
        }
    }
}
