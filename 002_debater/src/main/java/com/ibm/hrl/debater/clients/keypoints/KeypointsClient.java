package com.ibm.hrl.debater.clients.keypoints;

import com.ibm.hrl.debater.clients.AbstractClient;
import com.ibm.hrl.debater.rest.HttpRestClient;
import com.ibm.hrl.debater.utils.GenerateRestHeaders;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lombok.Builder;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Client of the key point analysis service: comments are uploaded to a domain, then a job extracts
 * key points from them and matches sentences to them; the job is followed by KpAnalysisTaskFuture.
 */
public class KeypointsClient extends AbstractClient {

    private static final String COMMENTS_ENDPOINT = "/comments";
    private static final String KP_EXTRACTION_ENDPOINT = "/kp_extraction";

    @Builder
    public KeypointsClient(String hostname, HttpRestClient restClient, String apiKey) {
        super(hostname, restClient, 0, apiKey);
    }

    /**
     * Posts the comments of the request's domain, batchSize comments at a time.
     */
    public void uploadComments(KeypointsUploadCommentsRequest request, String apiKey) throws IOException {
        int size = request.getCommentsIds().size();
        for (int start = 0; start < size; start += request.getBatchSize()) {
            int end = Math.min(start + request.getBatchSize(), size);
            KeypointsUploadCommentsRequest batch = new KeypointsUploadCommentsRequest(request.getDomain(),
                    request.getCommentsIds().subList(start, end), request.getCommentsTexts().subList(start, end),
                    request.getBatchSize(), request.isDontSplit());
            doPost(COMMENTS_ENDPOINT, GenerateRestHeaders.generateHeaders(apiKey), mapper.writeValueAsString(batch));
        }
    }

    /**
     * Starts a job over the domain's uploaded comments; the service answers with its job_id.
     */
    public KpAnalysisTaskFuture submitKpExtractionJob(KeypointsStartAnalysisRequest request, String apiKey) throws IOException {
        String jsonResponse = doPost(KP_EXTRACTION_ENDPOINT, GenerateRestHeaders.generateHeaders(apiKey),
                mapper.writeValueAsString(request)).getResponseAsString();
        String jobId = mapper.readTree(jsonResponse).get("job_id").asText();
        return KpAnalysisTaskFuture.builder().client(this).jobId(jobId).build();
    }

    /**
     * Returns the job's status JSON; a top-k of 0 or less returns all key points or sentences.
     */
    public String getKpExtractionJobStatus(String jobId, int topKKps, int topKSentencesPerKp, String apiKey) throws IOException {
        List<NameValuePair> params = Arrays.asList(new BasicNameValuePair("job_id", jobId),
                new BasicNameValuePair("top_k_kps", String.valueOf(topKKps)),
                new BasicNameValuePair("top_k_sentences_per_kp", String.valueOf(topKSentencesPerKp)));
        return doGet(KP_EXTRACTION_ENDPOINT, params, GenerateRestHeaders.generateHeaders(apiKey)).getResponseAsString();
    }

    public void cancelKPExtractionJob(String jobId, String apiKey) throws IOException {
        doDelete(KP_EXTRACTION_ENDPOINT, Collections.singletonList(new BasicNameValuePair("job_id", jobId)),
                GenerateRestHeaders.generateHeaders(apiKey));
    }
}
