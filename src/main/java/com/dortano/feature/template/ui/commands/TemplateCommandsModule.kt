package com.dortano.feature.template.ui.commands

import com.dortano.feature.template.ui.TemplateFragment
import com.dortano.feature.template.ui.models.Template
import dagger.Binds
import dagger.MapKey
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.multibindings.IntoMap
import javax.inject.Inject

/** The key of a template's command in the map the template screen is given. */
@MapKey
internal annotation class TemplateKey(val value: Template)

/** Shows the template's widget: the screen's default event. */
internal class ShowTemplateCommand @Inject constructor() : TemplateCommand {
    override fun execute(fragment: TemplateFragment) = fragment.emitDefaultEvent()
}

/** The templates that show their widget; [Template.None] has no command. */
@Module
@InstallIn(FragmentComponent::class)
internal interface TemplateCommandsModule {
    @Binds @IntoMap @TemplateKey(Template.NoAccessRoadblock)
    fun noAccessRoadblock(command: ShowTemplateCommand): TemplateCommand

    @Binds @IntoMap @TemplateKey(Template.LearnMore)
    fun learnMore(command: ShowTemplateCommand): TemplateCommand

    @Binds @IntoMap @TemplateKey(Template.ServiceUnavailable)
    fun serviceUnavailable(command: ShowTemplateCommand): TemplateCommand

    @Binds @IntoMap @TemplateKey(Template.Paywall)
    fun paywall(command: ShowTemplateCommand): TemplateCommand

    @Binds @IntoMap @TemplateKey(Template.FreeTierRoadblock)
    fun freeTierRoadblock(command: ShowTemplateCommand): TemplateCommand

    @Binds @IntoMap @TemplateKey(Template.FixBillingPage)
    fun fixBillingPage(command: ShowTemplateCommand): TemplateCommand

    @Binds @IntoMap @TemplateKey(Template.Sample)
    fun sample(command: ShowTemplateCommand): TemplateCommand
}
