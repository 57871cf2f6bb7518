/*
 * Feeds a ViewPager with one page per notice from the list given to setItemsNoticias, inflating
 * swipe_layout and filling its date, title, body and new-badge views from each NoticiasModel.
 * Titles and bodies are rendered from HTML with tappable links. When a notice has a non-empty PDF
 * URL, each link in its body is rewritten so that a tap navigates to the PDF viewer destination
 * with that URL instead of following the link's own target. The list must be set before the pager
 * asks for a count or a page.
 */
package com.galsato.mexico.micuenta.Adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galsato.mexico.micuenta.Entities.NoticiasModel;
import com.galsato.mexico.micuenta.Fragments.FragmentAvisosDirections;
import com.galsato.mexico.micuenta.R;

import java.util.List;

public class NoticiasSwipeAdapter extends PagerAdapter {

    private Context context;

    /**
     * Replaced wholesale by setItemsNoticias; getCount and instantiateItem read it directly, so it
     * must be assigned before the pager uses the adapter.
     */
    public List<NoticiasModel> mNoticiasLis;

    private LayoutInflater layoutInflater;

    public NoticiasSwipeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return mNoticiasLis.size();
    }

    public void setItemsNoticias(List<NoticiasModel> mNoticiasLis) {
        this.mNoticiasLis = mNoticiasLis;
        // Makes the pager query getCount again and rebuild its pages against the new list.
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are keyed by their own root view, because instantiateItem returns the inflated
        // view as the key object.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(View view, int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot is false so the view is added explicitly further down, while the container
        // still supplies its layout params.
        View view_swipe = layoutInflater.inflate(R.layout.swipe_layout, (ViewGroup) view, false );
        final TextView tvFechaAviso = view_swipe.findViewById(R.id.tvFechaAviso);
        TextView tvTituloAviso = view_swipe.findViewById(R.id.tvTituloAviso);
        final TextView tvDescripcionAviso = view_swipe.findViewById(R.id.tvContenidoAviso);
        TextView tvNuevoAviso = view_swipe.findViewById(R.id.tvNuevoAviso);

        final String descripcion = mNoticiasLis.get(position).getDescripcion();
        String fecha = mNoticiasLis.get(position).getFecha();
        String titulo = mNoticiasLis.get(position).getTitulo();
        final String urlPDF = mNoticiasLis.get(position).getUrlPDF();


        // A null or empty URL takes the plain branch, where anchors keep their own targets; any
        // other value sends every body link to the PDF viewer.
        if(urlPDF != null && urlPDF.length()!= 0){
            setTextViewHTML(tvDescripcionAviso, descripcion, urlPDF);
        }else{
            tvDescripcionAviso.setMovementMethod(LinkMovementMethod.getInstance());
            // Flag 0 is the legacy HTML mode; LinkMovementMethod is what makes the anchors respond
            // to taps.
            tvDescripcionAviso.setText(Html.fromHtml(descripcion, 0));
        }

        tvTituloAviso.setMovementMethod(LinkMovementMethod.getInstance());
        tvFechaAviso.setText(fecha);

        try{
            tvTituloAviso.setText(Html.fromHtml(titulo, 0));
            // Estatus 1 shows the new-notice badge; any other value hides it with GONE so it takes
            // no space in the layout.
            if(mNoticiasLis.get(position).getEstatus() == 1){
                tvNuevoAviso.setVisibility(View.VISIBLE);
            }else{
                tvNuevoAviso.setVisibility(View.GONE);
            }
        }catch(Exception e){
            // A failure here is only logged: the page is still added and returned, with the date
            // and body already set.
            e.printStackTrace();
        }

        ((ViewGroup) view).addView(view_swipe);

        // This view is the key that isViewFromObject compares and destroyItem removes.
        return view_swipe;
    }

    /**
     * Swaps one URLSpan for a ClickableSpan over the same start, end and flags, so the link text
     * stays in place but a tap opens the PDF viewer with urlPDF. The positions are read before
     * removeSpan, because a removed span no longer reports them.
     */
    protected void makeLinkClickable(SpannableStringBuilder builder, URLSpan span, final String urlPDF) {
        try{
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            int flags = builder.getSpanFlags(span);
            ClickableSpan clickable = new ClickableSpan() {
                public void onClick(View view) {

                    FragmentAvisosDirections.ActionNavAvisosToNavVisorPdf action = FragmentAvisosDirections
                            .actionNavAvisosToNavVisorPdf();

                    action.setUrl(urlPDF);

                    // The nav controller is looked up from the tapped view's hierarchy, so the
                    // view must sit inside a navigation host whose graph has this action.
                    Navigation.findNavController(view)
                            .navigate(action);
                }
            };
            builder.setSpan(clickable, start, end, flags);
            builder.removeSpan(span);
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Parses html into a mutable builder and replaces each URLSpan with one that opens urlPDF. For
     * example, a body with two anchors ends up with two tappable ranges that both open the same
     * PDF. Any exception is logged, and the text view is not given new text.
     */
    protected void setTextViewHTML(TextView text, String html, String urlPDF) {
        try{
            CharSequence sequence = Html.fromHtml(html);
            SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
            // The span array is taken before the loop, so removing spans inside makeLinkClickable
            // doesn't disturb the iteration.
            URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
            for (URLSpan span : urls) {
                makeLinkClickable(strBuilder, span, urlPDF);
            }
            text.setText(strBuilder);
            text.setMovementMethod(LinkMovementMethod.getInstance());
        }catch(Exception e){
            e.printStackTrace();
        }

    }



}
