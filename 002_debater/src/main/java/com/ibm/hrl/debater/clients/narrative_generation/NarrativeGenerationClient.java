/*
 * Sends speech-generation and assessment requests to a remote REST service and turns its replies
 * into response objects or files on disk. The two speech methods serialize the caller's request,
 * send a normalized copy by POST and then poll the status endpoint through waitForCompletionOf
 * until the job reports DONE or ERROR. The assessment and MAR-file methods first refuse a
 * non-empty target directory, then unzip the service's reply into it. Every call builds its
 * headers from an API key through GenerateRestHeaders, and the inherited mapper does all JSON
 * conversion.
 */
package com.ibm.hrl.debater.clients.narrative_generation;

import com.fasterxml.jackson.core.type.TypeReference;
import com.ibm.hrl.debater.clients.AbstractClient;
import com.ibm.hrl.debater.rest.HttpRestClient;
import com.ibm.hrl.debater.rest.HttpRestResponse;
import com.ibm.hrl.debater.rest.Pair;
import com.ibm.hrl.debater.rest.exceptions.HttpRestClientTimeoutException;
import com.ibm.hrl.debater.utils.GenerateRestHeaders;
import com.ibm.hrl.debater.utils.ZipStreamUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipInputStream;

import lombok.Builder;
import lombok.extern.slf4j.Slf4j;

/**
 *
 * Client to SC web service that generates Speech from clusters, keypoints and customizations
 */
@Slf4j
public class NarrativeGenerationClient extends AbstractClient {

    /**
     * Endpoint paths ending in a slash have an id or a comma-joined id list appended by the
     * methods below, while the POST endpoints are used as they stand.
     */
    public static final String GENERATE_SPEECH_FROM_ARGUMENTS_ENDPOINT = "/api/v1/speech/generate/";

    public static final String GENERATE_SPEECH_FROM_CLUSTERS_ENDPOINT = "/api/v1/speech/generateFromClusters/";

    public static final String GET_CUSTOMIZATIONS_ENDPOINT = "/api/v1/speech/customization/";

    public static final String GET_ASSESSMENTS_ENDPOINT = "/api/v1/speech/assess/";

    public static final String GET_ASSESSMENTS_RESULTS_ENDPOINT = "/api/v1/speech/assess/getzippedresult/";

    public static final String GET_SPEECH_CONSTRUCTION_STATUS_ENDPOINT = "/api/v1/speech/status/";

    public static final String GET_ASSESSMENTS_WITH_KP_LABELED_DATA_ENDPOINT = "/api/v1/speech/assess/kpLabeledData/";

    public static final String GET_MAR_FILES_ENDPOINT = "/api/v1/speech/getMarFiles/";

    public static final String GET_ALL_SPEECH_GENERATIONS_IDS_ENDPOINT = "/api/v1/speech/speechGenerationIds";

    public static final String GET_FILTERS_ASSESSMENT_REPORT_ENDPOINT = "/api/v1/speech/assess/filters/";

    /**
     * Timeout in milliseconds passed to doGet and doPost: 1 * 60 * 1000 = 60,000.
     */
    private static int ONE_MINUTE = 1 * 60 * 1000;

    /**
     * 60 * 60,000 = 3,600,000 ms, used only for the filters, labeled-data and MAR-file calls,
     * which return whole ZIP archives.
     */
    private static int ONE_HOUR = 60 * ONE_MINUTE;

    /**
     * Shared by all threads, so waitForCompletionOf formats with a clone of it, because
     * SimpleDateFormat keeps mutable state and is not thread-safe.
     */
    public static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    /**
     * Pause between status polls in waitForCompletionOf and between assessment polls in
     * getSpeechAssessment.
     */
    public static final int SLEEPING_TEN_SECS = 10000;

    /**
     * Lombok generates a builder for this constructor, and all four values go straight to
     * AbstractClient, which supplies hostname, apiKey, mapper, doGet and doPost.
     */
    @Builder
    public NarrativeGenerationClient(String hostname,
                                     HttpRestClient restClient,
                                     int chunkSize,
                                     String apiKey) {

        super(hostname, restClient, chunkSize, apiKey);
    }

    /**
     * Uses the client's own apiKey and no extra headers.
     */
    public SpeechResultsResponse generateSpeech(GenerateSpeechFromArgumentsRequest generateSpeechRequest) throws IOException {

        return generateSpeech(generateSpeechRequest, null, apiKey);
    }

    /**
     * Uses the given key in place of the client's apiKey, with no extra headers.
     */
    public SpeechResultsResponse generateSpeech(GenerateSpeechFromArgumentsRequest generateSpeechRequest, String apiKey) throws IOException {

        return generateSpeech(generateSpeechRequest, null, apiKey);
    }


    /**
     * Adds the caller's headers and keeps the client's apiKey.
     */
    public SpeechResultsResponse generateSpeech(GenerateSpeechFromArgumentsRequest generateSpeechRequest, List<Pair<String, String>> additionalHeaders) throws IOException {

        return generateSpeech(generateSpeechRequest, additionalHeaders, apiKey);
    }

    /**
     * Blocks until the service finishes or fails. It returns a DONE response and throws a
     * RuntimeException for an ERROR status, a malformed reply, an interrupted wait or a changed
     * caller request.
     */
    public SpeechResultsResponse generateSpeech(GenerateSpeechFromArgumentsRequest generateSpeechRequest, List<Pair<String, String>> additionalHeaders, String apiKey) throws IOException {

        /*
         * Do the request
         */
        long timeStampStart = System.currentTimeMillis();
        // This JSON snapshot of the caller's request is taken before any step that could touch it,
        // and the check at the end compares the caller's object against it.
        String originalRequest = mapper.writeValueAsString(generateSpeechRequest);

        // The copy carries the snapshot to the service in its originalRequest field and is the
        // only object sorted and sent.
        GenerateSpeechFromArgumentsRequest clonedRequest = new GenerateSpeechFromArgumentsRequest(generateSpeechRequest);
        clonedRequest.setOriginalRequest(originalRequest);
        /*
         * Guarantee that the arguments are sorted
         */
        Collections.sort(clonedRequest.getArguments(), Comparator.comparing(Argument::getArgumentText));

        // Built once and used only for the POST, because the polling in waitForCompletionOf builds
        // its own headers from apiKey alone.
        List<Pair<String,String>> headers = GenerateRestHeaders.generateHeaders(apiKey, additionalHeaders);
        // The POST only starts the job, and its reply carries the responseId that the status
        // polling needs.
        HttpRestResponse httpRestResponse = doPost(hostname, GENERATE_SPEECH_FROM_ARGUMENTS_ENDPOINT, headers, mapper.writeValueAsString(clonedRequest), ONE_MINUTE);

        /*
         * Response was received, parse it
         */
        SpeechResultsResponse speechResultsResponse = null;
        try {
            // An unparseable reply is reported as an unchecked exception, not as the IOException
            // this method declares.
            speechResultsResponse = mapper.readValue(httpRestResponse.getResponseAsString(), SpeechResultsResponse.class);
        }
        catch(IOException e) {
            e.printStackTrace();
            throw new RuntimeException("Response returned from Narrative Generation service lacks the expected structure.", e);
        }
        /*
         * Now we wait until the response is ready
         */
        speechResultsResponse = waitForCompletionOf(speechResultsResponse, apiKey);
        if (speechResultsResponse.getStatus() == ScResultStatus.ERROR) {
            throw new RuntimeException("Generation of speech from arguments failed, error message: " + speechResultsResponse.getErrorMessage());
        }
        // The customizations come from the caller's request, not from the sorted copy or the
        // service reply.
        speechResultsResponse.setCustomizations(generateSpeechRequest.getCustomizations());

        long timeStampEnd = System.currentTimeMillis();
        log.info("NarrativeGenerationClient.generateSpeech = {}ms", (timeStampEnd - timeStampStart));

        /*
         * If the request is changed, this is Bad!!!!
         */
        GenerateSpeechFromArgumentsRequest fromOriginalRequest = mapper.readValue(originalRequest, GenerateSpeechFromArgumentsRequest.class);
        if (!fromOriginalRequest.equals(generateSpeechRequest)) {
            throw new RuntimeException("GenerateSpeechFromArgumentsRequest changed by the Narratie Generation Service");
        }
        return speechResultsResponse;
    }

    /**
     *
     * Generates a speech from the predefined clusters of arguments and keypoints in the given request.
     */
    public SpeechResultsResponse generateSpeechGivenClusters(GenerateSpeechFromClustersRequest generateSpeechFromClustersRequest, String apiKey) throws IOException {

        return generateSpeechGivenClusters(generateSpeechFromClustersRequest, null, apiKey);
    }

    /**
     *
     * Generates a speech from the predefined clusters of arguments and keypoints in the given request.
     * Empty clusters are dropped and the remaining clusters are ordered by their first argument.
     */
    public SpeechResultsResponse generateSpeechGivenClusters(GenerateSpeechFromClustersRequest generateSpeechFromClustersRequest, List<Pair<String, String>> additionalHeaders, String apiKey) throws IOException {

        /*
         * Recall:
         * Class GenerateSpeechFromClustersRequest has field: List<ClusterArgsAndKPs> clustersArgsAndKPs;
         */
        Comparator<Argument> asc = Comparator.comparing(Argument::getArgumentText);

        long timeStampStart = System.currentTimeMillis();
        String originalRequest = mapper.writeValueAsString(generateSpeechFromClustersRequest);

        GenerateSpeechFromClustersRequest clonedRequest = new GenerateSpeechFromClustersRequest(generateSpeechFromClustersRequest);
        /*
         * Guarantee that clusters arguments and keypoints are sorted in all layers
         */
        clonedRequest.setOriginalRequest(originalRequest);

        // Arguments are ordered by text and keypoints by String natural order, inside the copy
        // only.
        for (ClusterArgsAndKPs clustersArgsAndKP : clonedRequest.getClustersArgsAndKPs()) {
            Collections.sort(clustersArgsAndKP.getArguments(), asc);
            Collections.sort(clustersArgsAndKP.getKeypoints());
        }
        /*
         * Remove any cluster which has no arguments
         */
        clonedRequest.setClustersArgsAndKPs(clonedRequest.getClustersArgsAndKPs().stream().filter(cAKP -> cAKP.getArguments().size() > 0).collect(Collectors.toList()));
        // An empty cluster list in the input ends here as well, before any network call.
        if (clonedRequest.getClustersArgsAndKPs().size() == 0) {
            throw new RuntimeException("All clusters in the input are empty of arguments. Nothing to build the speech from.");
        }
        /*
         * Sort clusters in asc order by first argument of cluster.
         */
        Collections.sort(clonedRequest.getClustersArgsAndKPs(), Comparator.comparing(cAKP -> cAKP.getArguments().get(0).getArgumentText()));
        /*
         * Handle the motion level SbcFlow
         * Here we allow Only one cluster which includes all the arguments.
         * So we combine all the arguments and KPs into one cluster and overwrite all ClusterArgsAndKPs.
         */
        if (clonedRequest.getSbcFlow() == SpeechGenerationMethod.SbcFlow.USE_KEYPOINTS_MOTION_LEVEL && clonedRequest.getClustersArgsAndKPs().size() > 1) {
            log.warn("For speech request with SpeechGenerationMethod.SbcFlow.USE_KEYPOINTS_MOTION_LEVEL , only a single cluster is allowed. Request has {}. We now fuse all clusters to one.", clonedRequest.getClustersArgsAndKPs().size());
            List<Argument> flattenArgs = clonedRequest.getClustersArgsAndKPs().stream().flatMap(cak -> cak.getArguments().stream()).sorted(Comparator.comparing(Argument::getArgumentText)).collect(Collectors.toList());
            List<String> flattenKPs = clonedRequest.getClustersArgsAndKPs().stream().flatMap(cak -> cak.getKeypoints().stream()).sorted().collect(Collectors.toList());
            // Arrays.asList returns a fixed-size list, so later code cannot add clusters to or
            // remove them from this request copy.
            clonedRequest.setClustersArgsAndKPs(Arrays.asList(new ClusterArgsAndKPs(flattenArgs, flattenKPs)));
        }

        /*
         * Do the request
         */
        List<Pair<String,String>> headers = GenerateRestHeaders.generateHeaders(apiKey, additionalHeaders);
        // Sends the normalized copy, which differs from the snapshot in originalRequest, sorting,
        // filtering and any fusion.
        HttpRestResponse httpRestResponse = doPost(hostname, GENERATE_SPEECH_FROM_CLUSTERS_ENDPOINT, headers, mapper.writeValueAsString(clonedRequest), ONE_MINUTE);

        /*
         * Response was received, parse it
         */
        SpeechResultsResponse speechResultsResponse = null;
        try {
            speechResultsResponse = mapper.readValue(httpRestResponse.getResponseAsString(), SpeechResultsResponse.class);
        }
        catch(IOException e) {
            e.printStackTrace();
            throw new RuntimeException("Response returned from Narrative Generation service lacks the expected structure.", e);
        }
        // As in generateSpeech, this returns ERROR without throwing, and the check below raises
        // it.
        speechResultsResponse =
                waitForCompletionOf(speechResultsResponse, apiKey);

        if (speechResultsResponse.getStatus() == ScResultStatus.ERROR) {
            throw new RuntimeException("Generation of speech from given clusters and Keypoints failed, error message: " + speechResultsResponse.getErrorMessage());
        }

        speechResultsResponse.setCustomizations(generateSpeechFromClustersRequest.getCustomizations());
        long timeStampEnd = System.currentTimeMillis();
        log.info("NarrativeGenerationClient.generateSpeech from clustrers = {}ms", (timeStampEnd - timeStampStart));

        /*
         * If the request is changed, this is Bad!!!!
         */
        GenerateSpeechFromClustersRequest fromOriginalRequest = mapper.readValue(originalRequest, GenerateSpeechFromClustersRequest.class);
        if (!fromOriginalRequest.equals(generateSpeechFromClustersRequest)) {
            throw new RuntimeException("GenerateSpeechFromClustersRequest changed by the Narratie Generation Service");
        }
        return speechResultsResponse;
    }

    /**
     * Polls the status endpoint for the job id in the given response and returns the first reply
     * whose status is DONE or ERROR. It has no overall time limit and ends only on one of those
     * statuses or an exception.
     */
    private SpeechResultsResponse waitForCompletionOf(SpeechResultsResponse speechResultsResponse, String apiKey) {
        // Used only in the progress log, to show when polling for this call began.
        String starting_to_wait_time = ((SimpleDateFormat) simpleDateFormat.clone()).format(new Date());
        while (true) {
            HttpRestResponse httpRestResponse = null;
            // Reset for each poll, so the limit of ten applies to consecutive failures within one
            // status read.
            int attempts = 0;
            while (true) {
                try {

                    // Timeouts are retried at once without limit, and neither kind of retry waits
                    // before the next try.
                    httpRestResponse = doGet(GET_SPEECH_CONSTRUCTION_STATUS_ENDPOINT + speechResultsResponse.getResponseId(), Collections.emptyList(), GenerateRestHeaders.generateHeaders(apiKey), ONE_MINUTE);
                } catch (HttpRestClientTimeoutException e) {
                    log.warn("while waiting for response of {}", speechResultsResponse.getResponseId() + " got timeout exception. Trying again", e);
                    continue;
                } catch (Throwable t) {
                    // A worked count: the tenth non-timeout failure in a row throws, so up to nine
                    // are retried.
                    log.warn("Failed the " + ++attempts + " time to read status from db. " + t.getMessage());
                    if (attempts >= 10)
                        throw new RuntimeException("Failed " + attempts + " attempts to get response from SC about the sttus of responseid " + speechResultsResponse.getResponseId(), t);
                    continue;
                }
                break;
            }
            try {
                // Each parsed reply replaces the previous response, so the next poll uses the
                // responseId from the latest reply.
                speechResultsResponse = mapper.readValue(httpRestResponse.getResponseAsString(), SpeechResultsResponse.class);
            } catch (IOException e) {
                throw new RuntimeException("Response returned from Narrative Generation service lacks the expected structure.", e);
            }

            if (speechResultsResponse.getStatus() == ScResultStatus.DONE || speechResultsResponse.getStatus() == ScResultStatus.ERROR) {
                break;
            }

            // The start time is concatenated into the format string while the remaining values
            // fill the placeholders.
            log.info("ResponseId={}, motionGenerationid={}, status={}, started to wait at " + starting_to_wait_time,
                    speechResultsResponse.getResponseId(), speechResultsResponse.getMotionGenerationId(), speechResultsResponse.getStatus());
            try {
                Thread.sleep(SLEEPING_TEN_SECS);
            } catch (InterruptedException e) {
                log.warn("Failed to sleep while waiting for speech generation to complete.");
                // Restores the interrupt flag that Thread.sleep cleared before wrapping the
                // exception, so callers can still see the interrupt.
                Thread.currentThread().interrupt();
                throw new RuntimeException("Interrupted while waiting for speech generation to complete.", e);
            }
        }
        return speechResultsResponse;
    }

    /**
     * Returns the raw reply text without parsing it.
     */
    public String getCustomization(String apiKey) throws IOException {
        HttpRestResponse httpRestResponse = doGet(GET_CUSTOMIZATIONS_ENDPOINT, Collections.emptyList(), GenerateRestHeaders.generateHeaders(apiKey), ONE_MINUTE);

        return httpRestResponse.getResponseAsString();
    }

    public List<String> getSpeechGenerationsIds(String apiKey) throws IOException {
        HttpRestResponse httpRestResponse = doGet(GET_ALL_SPEECH_GENERATIONS_IDS_ENDPOINT, Collections.emptyList(), GenerateRestHeaders.generateHeaders(apiKey), ONE_MINUTE);

        // The anonymous TypeReference keeps the generic element type, so the JSON array is read as
        // a List of String.
        return mapper.readValue(httpRestResponse.getResponseAsString(),new TypeReference<List<String>>(){});
    }

    /**
     * Generates the assessment of the given speeches and unpacks the zipped result into the given, empty, directory.
     */
    public void getSpeechAssessment(List<String> speechIds, File dirForAssessments, String apiKey) throws IOException {

        // The check passes if the path does not exist or is not a directory, and it throws only
        // for an existing directory with at least one entry.
        if (dirForAssessments.exists() && dirForAssessments.isDirectory() && dirForAssessments.listFiles() != null && 0 < dirForAssessments.listFiles().length) {
            throw new RuntimeException("Target directory, " + dirForAssessments.getCanonicalPath() + ", is not empty. Please remove its contents.");
        }

        // The ids become the last path segment, for example [a, b] gives assess/a,b.
        String speechIdsToString = String.join(",", speechIds);
        /*
         * First we generate assessment
         */
        SpeechAssessmentGenerationResponse assessmentGenerationResponse = null;
        // Counts every Throwable caught below, including the RuntimeException for an ERROR status.
        // An interrupted sleep ends the loop at once. A failure is retried without sleeping, and
        // the third failure ends the loop.
        int attemptsCntr = 0;
        while (true) {

            try {
                // The same GET is repeated until the status is DONE, so each request also serves
                // as the status poll.
                HttpRestResponse httpRestResponse = doGet(GET_ASSESSMENTS_ENDPOINT + speechIdsToString, Collections.emptyList(), GenerateRestHeaders.generateHeaders(apiKey), ONE_MINUTE);
                /*
                 * Parse the response
                 */

                assessmentGenerationResponse = mapper.readValue(httpRestResponse.getResponseAsString(), SpeechAssessmentGenerationResponse.class);

                // Any status other than DONE or ERROR falls through to the ten-second sleep and
                // another request.
                if (assessmentGenerationResponse.getStatus() == ScResultStatus.DONE) {
                    break;
                } else if (assessmentGenerationResponse.getStatus() == ScResultStatus.ERROR) {
                    throw new RuntimeException("An error occurred while generating speech assessment. Error reads: " + assessmentGenerationResponse.getErrorMessage());
                }

                log.info("Speech assessment for {} has not been completed yet, sleep for a while and try again to get assessment done.", speechIdsToString);
                Thread.sleep(SLEEPING_TEN_SECS);
            }
            catch(Throwable t) {
                if (t instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                    throw new RuntimeException("Interrupted while waiting for assessment to be generated.", t);
                }
                attemptsCntr++;
                log.warn("Failed try {} to get assessment generated", attemptsCntr, t);
                if (attemptsCntr >= 3){
                    throw new RuntimeException("Failed to get assessment, tried 3 times.", t);
                }
            }
        }

          // Reached only after a DONE status, which posts that final assessment reply back to
          // fetch the zipped result.
          HttpRestResponse httpRestResponse = doPost(hostname, GET_ASSESSMENTS_RESULTS_ENDPOINT, GenerateRestHeaders.generateHeaders(apiKey), mapper.writeValueAsString(assessmentGenerationResponse), ONE_MINUTE);

          // The whole ZIP reply is unpacked into the target path, with no retry for this step.
          ZipInputStream zis = new ZipInputStream(httpRestResponse.getResponseAsStream());
          ZipStreamUtils.decompressZipInputStreamIntoDirectory(zis, dirForAssessments.getCanonicalPath());
    }


    /**
     * Unlike getSpeechAssessment, this makes one blocking POST with a one-hour timeout and no
     * status polling.
     */
    public void getFiltersAssessment(GenerateFilterAssessmentGivenLabeledDataRequest request, File dirForAssessments, String apiKey) throws IOException {

        // Same rule as getSpeechAssessment: only an existing, non-empty directory is rejected.
        if (dirForAssessments.exists() && dirForAssessments.isDirectory() && dirForAssessments.listFiles() != null && 0 < dirForAssessments.listFiles().length) {
            throw new RuntimeException("Target directory, " + dirForAssessments.getCanonicalPath() + ", is not empty. Please remove its contents.");
        }

        // The request is serialized as is, without copying or sorting.
        HttpRestResponse httpRestResponse = doPost(hostname, GET_FILTERS_ASSESSMENT_REPORT_ENDPOINT, GenerateRestHeaders.generateHeaders(apiKey), mapper.writeValueAsString(request), ONE_HOUR);

        ZipInputStream zis = new ZipInputStream(httpRestResponse.getResponseAsStream());
        ZipStreamUtils.decompressZipInputStreamIntoDirectory(zis, dirForAssessments.getCanonicalPath());
    }

    /**
     * Generate speech assessment annotations based on the given labeled DataSet
     */
    public void getSpeechAssessmentWithKPLabeledData(GenerateSpeechAssessmentGivenLabeledDataRequest request, File dirForAssessments, String apiKey) throws IOException {

        // Same emptiness guard as the other ZIP-producing methods.
        if (dirForAssessments.exists() && dirForAssessments.isDirectory() && dirForAssessments.listFiles() != null && 0 < dirForAssessments.listFiles().length) {
            throw new RuntimeException("Target directory, " + dirForAssessments.getCanonicalPath() + ", is not empty. Please remove its contents.");
        }

        List<Pair<String,String>> headers = GenerateRestHeaders.generateHeaders(apiKey);
        // A single POST with the one-hour timeout, whose reply is the ZIP unpacked below.
        HttpRestResponse httpRestResponse = doPost(hostname, GET_ASSESSMENTS_WITH_KP_LABELED_DATA_ENDPOINT, headers, mapper.writeValueAsString(request), ONE_HOUR);

        ZipInputStream zis = new ZipInputStream(httpRestResponse.getResponseAsStream());
        ZipStreamUtils.decompressZipInputStreamIntoDirectory(zis, dirForAssessments.getCanonicalPath());
    }

    /**
     * Retrieve a ZIP containing MAR files of the given selected speech Ids.
     */
    public void getMarFilesOfSelected(List<String> selectedIds, File dirForMarFiles, String apiKey) throws IOException {

        // Same emptiness guard as the other ZIP-producing methods.
        if (dirForMarFiles.exists() && dirForMarFiles.isDirectory() && dirForMarFiles.listFiles() != null && 0 < dirForMarFiles.listFiles().length) {
            throw new RuntimeException("Target directory, " + dirForMarFiles.getCanonicalPath() + ", is not empty. Please remove its contents.");
        }

        // An empty list appends nothing, so the GET then goes to the bare endpoint path.
        String selectedIdsToString = selectedIds.stream().collect(Collectors.joining(","));
        // Uses the one-hour timeout, because the reply is the whole ZIP of MAR files for all the
        // ids.
        HttpRestResponse httpRestResponse = doGet(GET_MAR_FILES_ENDPOINT + selectedIdsToString, Collections.emptyList(), GenerateRestHeaders.generateHeaders(apiKey), ONE_HOUR);

        ZipInputStream zis = new ZipInputStream(httpRestResponse.getResponseAsStream());
        ZipStreamUtils.decompressZipInputStreamIntoDirectory(zis, dirForMarFiles.getCanonicalPath());
    }

}
