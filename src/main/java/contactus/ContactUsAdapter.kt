/*
 * Binds ContactUsList items for a multitype RecyclerView adapter. onCreateViewHolder inflates the
 * contact-us binding without attaching it to the parent, because RecyclerView attaches item views
 * itself. onBindViewHolder passes the whole item to the holder's bind.
 */
package contactus

import android.view.LayoutInflater
import android.view.ViewGroup
import com.vivo.website.module.main.databinding.MainViewSupportContactUsBinding
import com.vivo.website.unit.support.contactus.ContactUsList
import com.vivo.website.unit.support.contactus.ContactUsViewHolder
import me.drakeet.multitype.ItemViewBinder

class ContactUsAdapter : ItemViewBinder<ContactUsList, ContactUsViewHolder>() {

    override fun onBindViewHolder(holder: ContactUsViewHolder, item: ContactUsList) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ContactUsViewHolder {
        return ContactUsViewHolder(
            MainViewSupportContactUsBinding.inflate(
                inflater, parent,
                false
            )
        )
    }

}
