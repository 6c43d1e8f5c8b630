/*
 * List adapter for search results. Each row shows a result's channel title and thumbnail, filled
 * by bindrow, which favAdapter also calls so both lists share one row binding.
 */
package milera.realtimeyoutube.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import milera.realtimeyoutube.R;
import milera.realtimeyoutube.models.searchlistmodel;

public class JSAdapter extends ArrayAdapter<searchlistmodel> {
    private int resource;

    public JSAdapter(Context context, int resource, List<searchlistmodel> objects) {
        super(context, resource, objects);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        searchlistmodel model = getItem(position);
        return bindrow(getContext(), resource, convertView, parent, model.getChanneltitlerec(), model.getUrl());
    }

    // a channel row: its thumbnail and title
    static View bindrow(Context context, int resource, View convertView, ViewGroup parent, String title, String url) {
        // A recycled row is rebound in place. Only when the ListView offers none is the layout
        // inflated, and it is not attached to parent because the ListView adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(resource, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.channeltitle)).setText(title);
        // The row layout must contain R.id.channeltitle and R.id.thumbnail; ImageLoader fills the
        // image view from the url asynchronously.
        ImageLoader.getInstance().displayImage(url, (ImageView) convertView.findViewById(R.id.thumbnail));
        return convertView;
    }
}
