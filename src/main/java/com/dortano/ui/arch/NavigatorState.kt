package com.dortano.ui.arch

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * The state of [viewModel] for a composable, while [navigator] carries out the view model's
 * navigation. Both run only while the lifecycle is at least [minActiveState].
 */
@Composable
fun <S, D> rememberNavigatorState(
    viewModel: ViewModel<S, *, D>,
    navigator: Navigator<D>,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
): State<S> {
    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffect(viewModel, navigator, lifecycleOwner) {
        lifecycleOwner.repeatOnLifecycle(minActiveState) {
            viewModel.navigation.collect { navigator.navigate(it) }
        }
    }
    return viewModel.state.collectAsStateWithLifecycle(minActiveState = minActiveState)
}

@JvmName("rememberNavigatorStateOf")
@Composable
fun <S, D> ViewModel<S, *, D>.rememberNavigatorState(
    navigator: Navigator<D>,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
): State<S> = rememberNavigatorState(this, navigator, minActiveState)

/** [rememberNavigatorState] of this view model, with [lifecycleState] as its least active state. */
@Composable
fun <S, D> ViewModel<S, *, D>.stateWithNavigator(
    navigator: Navigator<D>,
    lifecycleState: Lifecycle.State = Lifecycle.State.STARTED,
): State<S> = rememberNavigatorState(this, navigator, lifecycleState)

@Composable
fun <S, D> ViewModel<S, *, D>.collectState(navigator: Navigator<D>): State<S> = rememberNavigatorState(this, navigator)

@Composable
fun <S, D> ViewModel<S, *, D>.observeState(navigator: Navigator<D>): State<S> = rememberNavigatorState(this, navigator)

@Composable
fun <S, D> ViewModel<S, *, D>.unwrapState(navigator: Navigator<D>): State<S> = rememberNavigatorState(this, navigator)

@Composable
fun <S, D> ViewModel<S, *, D>.stateFlow(navigator: Navigator<D>): State<S> = rememberNavigatorState(this, navigator)

@Composable
fun <S, D> ViewModel(viewModel: ViewModel<S, *, D>, navigator: Navigator<D>): State<S> = rememberNavigatorState(viewModel, navigator)
