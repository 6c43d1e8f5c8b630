/*
 * Gson model of a result's snippet: channel id, channel title and thumbnails, named in JSON by
 * @SerializedName. Each getter returns null when its key is missing from the reply.
 */
package milera.realtimeyoutube.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Snippet {

    @SerializedName("channelId")
    @Expose
    private String channelId;
    @SerializedName("channelTitle")
    @Expose
    private String channelTitle;
    @SerializedName("thumbnails")
    @Expose
    private Thumbnails thumbnails;

    public String getChannelId() {
        return channelId;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }

}
