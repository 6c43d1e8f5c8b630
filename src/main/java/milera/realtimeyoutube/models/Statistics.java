/*
 * Gson model of a channel's statistics. Only "subscriberCount" is mapped, kept as a String that
 * OneFragment shows unchanged.
 */
package milera.realtimeyoutube.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Statistics {

    @SerializedName("subscriberCount")
    @Expose
    private String subscriberCount;

    public String getSubscriberCount() {
        return subscriberCount;
    }

}
