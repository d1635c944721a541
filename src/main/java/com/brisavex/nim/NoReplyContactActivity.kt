/*
 * Lists the recent sessions that are first-chat prompts in personal chats, the ones
 * MessageFragment leaves out of its list. Each resume runs a fresh query and swaps in a new
 * adapter, or shows the empty text when nothing matches.
 */
package com.brisavex.nim

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.nim.databinding.NoReplyContactBinding
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.nim.adapter.RecentChatAdapter
import com.brisavex.nim.manager.RecentManager

class NoReplyContactActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        // Running the query in onResume rebuilds the list each time the screen returns to the
        // foreground.
        RecentManager.queryRecentContacts2 { data ->
            binding.rvContent.layoutManager = FixedLinearLayoutManager(this)
            val datas = data.filter { r ->
                r.isFirstChatPrompt && r.isPersonalChat
            }
            if (datas.isNotEmpty()) {
                binding.rvContent.visibility = View.VISIBLE
                binding.tvEmpty.visibility = View.GONE
                binding.rvContent.adapter = RecentChatAdapter(binding.rvContent, datas, false)
            }else{
                binding.tvEmpty.visibility = View.VISIBLE
                binding.rvContent.visibility = View.GONE
            }
        }
    }

    /**
     * Lazy, so the layout is inflated on first use in onCreate even though it is declared further
     * down.
     */
    private val binding by lazy {
        NoReplyContactBinding.inflate(layoutInflater)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, NoReplyContactActivity::class.java))
        }
    }
}
