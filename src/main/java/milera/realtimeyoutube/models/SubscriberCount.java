/*
 * Gson model of one item in the ItemSubs reply. It holds the "statistics" object, whose
 * subscriberCount OneFragment displays.
 */
package milera.realtimeyoutube.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriberCount {

    @SerializedName("statistics")
    @Expose
    private Statistics statistics;

    public Statistics getStatistics() {
        return statistics;
    }

}
