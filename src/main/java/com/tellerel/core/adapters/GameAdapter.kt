/*
 * RecyclerView adapter over a fixed list of games. Each row shows the game's icon and name, and a
 * tap opens that game's detail screen.
 */
package com.tellerel.core.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tellerel.core.R
import com.tellerel.core.beans.Game
import com.tellerel.core.helper.startGameDetailActivity

class GameAdapter(val context: Context, val games: List<Game>) : RecyclerView.Adapter<GameAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.image)
        val name: TextView = view.findViewById(R.id.name)
    }

    /**
     * attachToRoot is false because RecyclerView adds the row view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_frag_home_list_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val game = games[position]
        Glide.with(context).load(game.icon).into(holder.image)
        holder.name.text = game.name
        // The click passes gid to the Context helper, which stores it in AppPrefs and then starts
        // GameDetailActivity.
        holder.itemView.setOnClickListener { context.startGameDetailActivity(game.gid) }
    }

    override fun getItemCount() = games.size
}
