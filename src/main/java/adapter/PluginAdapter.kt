package adapter

import adapters.CombinedAdapter

/** One list of the items each of [plugins] shows (set up your profiles' profiles, then its channels card). */
class PluginAdapter(vararg plugins: CombinedAdapter.Delegate<*>) : CombinedAdapter(plugins)
