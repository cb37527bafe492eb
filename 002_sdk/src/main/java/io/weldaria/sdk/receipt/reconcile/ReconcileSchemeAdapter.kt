/*
 * Binds each reconciliation scheme to one card row in the receipt's scheme list. Rows are inflated
 * from LayoutCardSchemeDetailsBinding and filled by the view holder, which picks a data layout or
 * a no-data layout for each scheme.
 */
package io.weldaria.sdk.receipt.reconcile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.weldaria.sdk.data.models.ReconciliationSchemes
import io.weldaria.sdk.databinding.LayoutCardSchemeDetailsBinding

class ReconcileSchemeAdapter(private val schemesList: List<ReconciliationSchemes>) :
    RecyclerView.Adapter<ReconcileSchemeAdapter.ReconciliationViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReconciliationViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LayoutCardSchemeDetailsBinding.inflate(inflater, parent, false)
        return ReconciliationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ReconciliationViewHolder, position: Int) {
        val schemes = schemesList[position]
        holder.bind(schemes)
    }

    /**
     * One row per scheme; an empty list gives no rows.
     */
    override fun getItemCount(): Int = schemesList.size

    inner class ReconciliationViewHolder(val binding: LayoutCardSchemeDetailsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(scheme: ReconciliationSchemes) {
            binding.apply {
                schemeTextEn.text = scheme.name.label.english
                schemeTextAr.text = scheme.name.label.arabic
                // The POS total count alone decides the layout. With count 0 the no-data layout
                // shows, and host totals are not written even if they are non-zero. With count 3
                // the data layout shows.
                if (scheme.pos.total.count != 0) {
                    availableDataLayout.visibility = View.VISIBLE
                    noDataLayout.visibility = View.GONE
                    // POS cells show integer counts turned to text, while host cells show the host
                    // totals as given.
                    debitPos.text = scheme.pos.debit.count.toString()
                    creditPos.text = scheme.pos.credit.count.toString()
                    debitHost.text = scheme.host.debit.total
                    creditHost.text = scheme.host.credit.total
                    totalPos.text = scheme.pos.total.count.toString()
                    totalHost.text = scheme.host.total.total
                } else {
                    availableDataLayout.visibility = View.GONE
                    noDataLayout.visibility = View.VISIBLE
                }
            }
        }
    }

}
