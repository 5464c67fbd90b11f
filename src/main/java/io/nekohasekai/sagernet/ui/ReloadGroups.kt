/*
 * Loads all proxy groups from the database and makes sure at least one ungrouped group exists. It
 * hides the ungrouped group while it has no proxies and works out which page to select. It then
 * hands the list to the pager adapter on the UI thread, choosing between an immediate path and a
 * queued one.
 */
package io.nekohasekai.sagernet.ui

import android.view.View
import io.nekohasekai.sagernet.database.DataStore
import io.nekohasekai.sagernet.database.ProxyGroup
import io.nekohasekai.sagernet.database.SagerDatabase

internal suspend fun reloadGroups(fragment: ConfigurationFragment, adapter: ConfigurationFragment.GroupPagerAdapter, now: Boolean) {
  val groupList = ArrayList(SagerDatabase.groupDao.allGroups())
  if (groupList.isEmpty()) {
      // An empty table gets one ungrouped group, which is read back so it carries its stored id.
      SagerDatabase.groupDao.createGroup(ProxyGroup(ungrouped = true))
      groupList.addAll(SagerDatabase.groupDao.allGroups())
  }
  val ungrouped = groupList.firstOrNull { it.ungrouped }
  if (ungrouped != null && SagerDatabase.proxyDao.countByGroup(ungrouped.id) == 0L) {
      groupList.remove(ungrouped)
  }
  val groupIndex: Int
  var needSelect = false
  val selectedGroupId = fragment.selectedItem?.groupId ?: DataStore.currentGroupId()
  if (selectedGroupId > 0L) {
      groupIndex = groupList.indexOfFirst { it.id == selectedGroupId }
      adapter.selectedGroupIndex = groupIndex
      needSelect = true
  } else if (groupList.size == 1) {
      val groupId = groupList[0].id
      if (DataStore.selectedGroup != groupId) DataStore.selectedGroup = groupId
  }

  // With now, the block goes through the activity's runOnUiThread and is skipped if the fragment
  // has no activity. Otherwise it is queued on groupPager's message queue.
  val runAct = if (now) {
      { r: Runnable ->
          fragment.activity?.runOnUiThread(r)
          Unit
      }
  } else {
      { r: Runnable ->
          fragment.groupPager.post(r)
          Unit
      }
  }

  runAct(Runnable {
      adapter.groupList = groupList
      adapter.notifyDataSetChanged()
      if (needSelect) {
          fragment.groupPager.setCurrentItem(adapter.selectedGroupIndex, false)
      }
      fragment.tabLayout.visibility = View.GONE
      fragment.toolbar.elevation = 0f
      if (!fragment.select) {
          fragment.groupPager.registerOnPageChangeCallback(fragment.updateSelectedCallback)
      }
  })
}
