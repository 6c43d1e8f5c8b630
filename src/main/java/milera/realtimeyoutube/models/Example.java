package milera.realtimeyoutube.models;

// the answer of the YQL call YouTubeApi.getYouTubeSub(q, format, env), which no job reads
public class Example {
}
