/*
 * Gson model of one thumbnail entry, holding only its "url" value; other JSON fields are skipped
 * when parsing.
 */
package milera.realtimeyoutube.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Default {

    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }

}
