package io.nekohasekai.sagernet.fmt

/** A plugin that a profile needs: its id and the page it is downloaded from. */
class PluginEntry(val pluginId: String, val downloadPage: String)
