package com.ibm.hrl.debater.clients.keypoints;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is retuned from calls to KeypointsClient#submitKpExtractionJob
 * and it is used by user to access job status in a Java Future like idiom.
 * Construct it manually at your own risk.
 *
 * The main methods are getResult and cancel
 * getResult will by default return a KpsMatchingsResponse object that contains the extracted
 * key points and matchings, and if run with highVerbosity==true will log intermediate
 * results/statuses while polling for details on the job execution.
 */
@AllArgsConstructor
@Getter
@Setter
@ToString
@EqualsAndHashCode
@Builder
public class KpAnalysisTaskFuture {
    private static final Logger log = LoggerFactory.getLogger(KpAnalysisTaskFuture.class);
    private KeypointsClient client;
    private String jobId;
    /**
     * This default applies only through the builder. The all-args constructor takes the value it
     * is given.
     */
    @Builder.Default()
    int pollingTimoutSecs = 10;

    /**
     * Keep polling until job is complete successfully, and return extracted key points and matchings.
     * Polling is done once in pollingTimoutSecs until job is complete successfully.
     * If job fails, or we already got canceled, or any other error occured, throw KeypointException.
     * Uses the defaults as in #getResult(int, int, boolean, int, int, boolean, String), with high verbosity.
     * @param apiKey - the api key passed to the service.
     * @return key points matchings to sentences, as in KpsMatchingsResponse, returned only if job_id status is DONE.
     * @throws JsonProcessingException - if cannot serialize/desirialize json content.
     * @throws InterruptedException - meaning while waiting / polling this thread was interrupted.
     */
    public KpsMatchingsResponse getResult(String apiKey) throws JsonProcessingException, InterruptedException {
        // With these defaults there is no top-k limit and no time limit: it polls until DONE,
        // ERROR or CANCELED.
        return getResult(0, 0,
                false, 0, 0,
                true, apiKey);
    }

    /**
     * Keep polling until job is complete successfully, and return extracted key points and matchings.
     * Polling is done once in pollingTimoutSecs until job is complete successfully.
     * If job fails, or we already got canceled, or any other error occured, throw KeypointException.
     * @param topKKps - top k keypoints to return, top is determined by extracting service.
     *                If <= 0 return top as ranked by inner quality service.
     * @param topKSentencesPerKp - top k sentences per key point to return. top is determined according to score threshold by the matching scores service.
     *                           If <= 0 returns all of them according to threes hold.
     * @param dontWait - if true, don't wait for job to complete, return current status. Default is false.
     * @param waitSecs - we will wait if needed until current time - start time >= waitSecs. Default is 0.
     * @param pollingTimoutInSecs - poll the status/result every this amount of time. If set to 0
     *                            use the default value of pollingTimoutSecs. Default is 0.
     * @param highVerbosity - will log intermediate results of the polling. Default is true.
     * @param apiKey - the api key passed to the service.
     * @return key points matchings to sentences, as in KpsMatchingsResponse, returned only if job_id status is DONE.
     * In case we returned before job done, null is returned.
     * @throws JsonProcessingException - if cannot serialize/desirialize json content.
     * @throws InterruptedException - meaning while waiting / polling this thread was interrupted.
     */
    public KpsMatchingsResponse getResult(int topKKps, int topKSentencesPerKp,
                                          boolean dontWait, int waitSecs,
                                          int pollingTimoutInSecs,
                                          boolean highVerbosity,
                                          String apiKey) throws JsonProcessingException, InterruptedException {

        long startTime = System.currentTimeMillis();

        ObjectMapper mapper = new ObjectMapper();
        try {
            boolean doAgain = true;
            while (doAgain) {
                final String jsonResonseString = client.getKpExtractionJobStatus(jobId,
                        topKKps,
                        topKSentencesPerKp,
                        apiKey);
                // This is parsed as a raw map only to read the status. The typed parse happens
                // only on DONE.
                Map<String, Object> jsonStatusMap = mapper.readValue(jsonResonseString, Map.class);
                // valueOf is case-sensitive, so the service's status must match a constant name
                // exactly. A missing or unknown status fails here and is rethrown by the catch
                // below.
                Status status = Status.valueOf((String) jsonStatusMap.get("status"));
                if (status == Status.PENDING) {
                    if (highVerbosity) {
                        log.info("job_id {} is pending", jobId);
                    }
                }
                else if (status == Status.PROCESSING) {
                        if (highVerbosity) {
                            log.info("job_id {} is running, progress: {}", jobId, jsonResonseString);
                        }
                }
                else if (status == Status.DONE) {
                    final KpsMatchingsResponse keypointsMatchings =
                            mapper.readValue(jsonResonseString, KeypointJobStatusDone.class).getResult();
                    if (highVerbosity) {
                        log.info("job_id {} is done, returning matching results with {} keypoints, and the matchings for each.",
                                jobId,
                                keypointsMatchings.getKeypointMatchings().size());
                    } else {
                        log.info("job_id {} is done", jobId);
                    }
                    return keypointsMatchings;
                }
                else if (status == Status.ERROR) {
                    log.info("job_id {} has error, error_msg: {}", jobId, jsonStatusMap.get("error_msg"));
                    throw new KeypointException(String.format("An error occurred while running job_id %s, error message reads: %s",
                            jobId, (String) jsonStatusMap.get("error_msg")));
                }
                else if (status == Status.CANCELED) {
                    log.info("job_id {} was canceled!", jobId);
                    // This is a RuntimeException, not a KeypointException, but the catch below
                    // rewraps it.
                    throw new RuntimeException(String.format("Waiting for result on a job that was canceled, jobId = %s.", jobId));
                }
                else {
                    // unsupported status
                    throw new KeypointException(String.format("Unsupported status: %s, jobStatusJsonResponse: %s",
                            (String) jsonStatusMap.get("status"),
                            jsonResonseString));
                }
                if (dontWait) {
                    return null;
                }
                else if (waitSecs == 0) {
                    // A waitSecs of 0 means polling continues until a terminal status is returned.
                    doAgain = true;
                }
                else {
                    long sessionDurMsec = System.currentTimeMillis() - startTime;
                    // The check runs before the sleep, so the total wait can pass waitSecs by up
                    // to one interval. For example, waitSecs=30 keeps polling while under 30000 ms
                    // have passed. A negative waitSecs stops after one poll.
                    doAgain = sessionDurMsec < (waitSecs * 1000);
                }
                // CPU would be free due to this sleep.
                long sleepingTime =
                        (pollingTimoutInSecs > 0) ?
                                (long)pollingTimoutInSecs :
                                (long)(pollingTimoutSecs);
                Thread.sleep(sleepingTime * 1000L);
            }
        } catch (InterruptedException e) {
            throw e;
        } catch (Exception e) {
            // Every other exception from the loop lands here and is rethrown as KeypointException:
            // the ERROR and CANCELED throws above, and a failed status call or parse.
            throw new KeypointException("An error communicating with getKpExtractionJobStatus. ", e);
        }

        // This is reached only when waitSecs has run out, and always after one more sleep.
        return null;
    }

    /**
     * Cancel running job key points extraction, and matchings to sentences request was submitted for.
     * @see {@link KeypointsClient#submitKpExtractionJob}
     * @param apiKey - the api key passed to the service.
     * @throws IOException - passed from KeypointsClient
     */
    public void cancel(String apiKey) throws IOException {
        client.cancelKPExtractionJob(jobId, apiKey);
    }

    /**
     * Every constant is handled in getResult, so adding one needs a matching branch there.
     */
    private enum Status { PENDING, PROCESSING, DONE, CANCELED, ERROR }
}
