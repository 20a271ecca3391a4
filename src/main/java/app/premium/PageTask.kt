package app.premium

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.offer.PremiumItemBinding

/**
 * The paywall's list of purchase options: one premium card per item; a card's button hands its
 * option to onClick.
 */
class PageTask(val onClick: (PurchaseSource) -> Unit) : RecyclerView.Adapter<IntelligenceItemViewHolder>() {
    var items: List<PremiumItem> = emptyList()

    fun submitList(list: List<PremiumItem>) {
        items = list
        // Every card is rebound on each submit, with no per-item diffing.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntelligenceItemViewHolder =
        IntelligenceItemViewHolder(PremiumItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onClick)

    override fun onBindViewHolder(holder: IntelligenceItemViewHolder, position: Int) {
        // position is within range because getItemCount reads the same items list.
        holder.bind(items[position])
    }
}
