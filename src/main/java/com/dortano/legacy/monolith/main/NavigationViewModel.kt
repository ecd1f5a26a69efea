package com.dortano.legacy.monolith.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The activity-wide navigation loader: [loading] while a screen navigates (e.g. to a paywall). */
class NavigationViewModel : ViewModel() {
    private val loadingData = MutableLiveData(false)

    val loading: LiveData<Boolean> = loadingData

    fun showLoading() {
        loadingData.value = true
    }

    fun hideLoading() {
        loadingData.value = false
    }
}
