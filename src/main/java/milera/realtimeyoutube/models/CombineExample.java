package milera.realtimeyoutube.models;

// the answer of YouTubeApi.getYouTubeStats, which no job reads
public class CombineExample {
}
