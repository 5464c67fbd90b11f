/*
 * Stores the domain string as is in DataStore.dynamicBypassDomains, without parsing or validating
 * it.
 */
package io.nekohasekai.sagernet.ui

import io.nekohasekai.sagernet.database.DataStore

internal suspend fun fetchDynamicBypassRulesSave(domainsStr: String) {
    DataStore.dynamicBypassDomains = domainsStr
}
