/*
 * Games tab fragment that shows a game list in a RecyclerView. When the view is set up, it binds
 * GamesListener to the adapter and launches GameListLoader on the fragment's lifecycle scope; each
 * resume logs a page display event.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.ui.fragment

import app.analytics.Analytics

import binder.ListenerBinder

import app.games.GameListLoader
import app.games.GamesListener

import jobs.JobLauncher

import androidx.lifecycle.lifecycleScope

import com.valdefen.simulator.lightsaber.gunsound.weapon.adapter.RvGameAdapter
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseFragment
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.FragmentGamesBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity

class GamesFragment() : BaseFragment<MainActivity, FragmentGamesBinding>()
{

    override fun getFragmentId(): Long = 2L

    /**
     * Created on first access in initView and then kept for the life of this fragment instance.
     */
    val adapter by lazy { RvGameAdapter() }

    override fun createViewBinding(): FragmentGamesBinding = FragmentGamesBinding.inflate(layoutInflater)

    override fun onResume()
    {
        super.onResume()
        Analytics.logEvent("game_page_display")
    }

    override fun initView()
    {
        mViewBinding.rvGame.adapter = adapter
        ListenerBinder.bind(adapter, GamesListener(this))
        // The loader receives this fragment, so it is tied to the fragment's lifecycle scope.
        JobLauncher.launch(lifecycleScope, null, null, { GameListLoader(this@GamesFragment).load() }, 3)
    }

}
