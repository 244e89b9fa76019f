/*
 * Shows a list of drawable resource ids as image pages, one per position, each inflated from the
 * item_banner_img_mark layout.
 */
package app.binding3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.camera.R

class BannerAdapter(val images: List<Int>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BannerViewHolder) {
            // Holders of any other class are left unbound; onCreateViewHolder only ever creates
            // BannerViewHolder.
            holder.imageView.setImageResource(images[position])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val view =
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_banner_img_mark, parent, false)
        return BannerViewHolder(view)
    }

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder, so rebinding only swaps the drawable.
         */
        var imageView: ImageView = view.findViewById(R.id.image)
    }
}
