package com.dortano.feature.profiles.ui.createedit

import androidx.fragment.app.Fragment
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.fenrario.dortano.R
import javax.inject.Inject

/**
 * The journey's [CreateEditViewModel] for a screen of the create/edit profile graph: one for the
 * whole graph, kept while any of its screens is on the back stack. A screen of the journey opened
 * on its own (the avatar selector, from the edit screen) keeps its own.
 */
class CreateEditViewModelProvider @Inject constructor(private val fragment: Fragment) {
    fun get(): CreateEditViewModel {
        val entry = try {
            NavHostFragment.findNavController(fragment).getBackStackEntry(R.id.profiles_create_edit_graph)
        } catch (e: IllegalArgumentException) {
            return ViewModelProvider(fragment)[CreateEditViewModel::class.java]
        }
        val factory = HiltViewModelFactory(fragment.requireActivity(), entry)
        return ViewModelProvider(entry.viewModelStore, factory, entry.defaultViewModelCreationExtras)[CreateEditViewModel::class.java]
    }
}
