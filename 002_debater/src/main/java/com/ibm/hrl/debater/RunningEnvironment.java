/*
 * Maps an environment name to a host-rewriting strategy, with each enum constant holding a
 * HostAdjuster that turns a base https host into that environment's form. getEnvironment
 * upper-cases the name before valueOf, so "staging" selects STAGING and an unknown name throws
 * IllegalArgumentException. The test and staging adjusters first strip any existing "test-" or
 * "staging-" prefix through clearExistingEnv, so adjusting an already adjusted host does not stack
 * prefixes.
 */
package com.ibm.hrl.debater;

public enum RunningEnvironment {
    TEST (new TestHostAdjuster()),
    STAGING (new StagingHostAdjuster()),
    PRODUCTION (new ProductionHostAdjuster()),
    LOCAL(new LocalHostAdjuster());

    private HostAdjuster hostAdjuster;
    RunningEnvironment(HostAdjuster hostAdjuster)
    {
        this.hostAdjuster = hostAdjuster;
    }

    public String adjustHost(String host)
    {
        return hostAdjuster.adjustHost(host);
    }

    public static RunningEnvironment getEnvironment(String runningEnvironment) {
        return RunningEnvironment.valueOf(runningEnvironment.toUpperCase());
    }

    public static class TestHostAdjuster implements HostAdjuster
    {
        @Override
        public String adjustHost(String host) {
            // Hosts containing "bloomberg" are returned exactly as given, without prefix stripping
            // or trimming.
            if (host.contains("bloomberg"))
                return host;
            return clearExistingEnv(host).replace("https://", "https://test-");
        }
    }

    public static class StagingHostAdjuster implements HostAdjuster
    {
        @Override
        public String adjustHost(String host) {
            return clearExistingEnv(host).replace("https://", "https://staging-");
        }
    }

    public static class ProductionHostAdjuster implements HostAdjuster
    {
        @Override
        public String adjustHost(String host) {
            return clearExistingEnv(host);
        }
    }

    public static class LocalHostAdjuster implements HostAdjuster
    {
        @Override
        public String adjustHost(String host) {
            // The input is ignored, so every host maps to the same local address.
            return "http://localhost:9004";
        }
    }


    public interface HostAdjuster
    {
        String adjustHost(String hosts);
    }

    /**
     * Only https prefixes are removed, and trimming happens after both replacements.
     */
    private static String clearExistingEnv(String host) {
        String newHost = host.replace("https://test-", "https://");
        newHost = newHost.replace("https://staging-", "https://");
        return newHost.trim();
    }
}
