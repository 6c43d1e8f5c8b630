/*
 * Gson target for a response whose items array becomes a list of SubscriberCount; the list stays
 * null when the key is absent.
 */
package milera.realtimeyoutube.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemSubs {


    @SerializedName("items")
    @Expose
    private List<SubscriberCount> items = null;


    public List<SubscriberCount> getItems() {
        return items;
    }

    public void setItems(List<SubscriberCount> items) {
        this.items = items;
    }

}
