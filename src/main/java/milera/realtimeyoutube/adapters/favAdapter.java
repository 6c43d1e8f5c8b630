/*
 * Adapter for the favourites list. It shows FavModel entries through JSAdapter.bindrow, so the
 * resource passed in must hold R.id.channeltitle and R.id.thumbnail, as the search rows do.
 */
package milera.realtimeyoutube.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import milera.realtimeyoutube.models.FavModel;

public class favAdapter extends ArrayAdapter<FavModel> {
    private int resource;

    public favAdapter(Context context, int resource, List<FavModel> objects) {
        super(context, resource, objects);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FavModel model = getItem(position);
        return JSAdapter.bindrow(getContext(), resource, convertView, parent, model.getChanneltitlerec(), model.getUrl());
    }
}
