/*
 * Same cache lookup as Cacher, but misses come back in chunks of at most chunkSize. getNextChunk
 * resumes at the index kept in the ListAndIndexInto and returns as soon as chunkSize misses are
 * collected, so repeated calls page through the requests until an empty list marks the end. Cache
 * hits are written straight into their response slots and do not count toward a chunk.
 * addElementsToCache is synchronized; getNextChunk is not.
 */
package com.ibm.hrl.debater.clients;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalNotification;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Data
@AllArgsConstructor
public class CacherAndChunker<Q, R>
{
    private final static Logger log = LoggerFactory.getLogger(CacherAndChunker.class);

    private Cache<Q, R> cache;
    private int chunkSize;
    /**
     * Only recorded; the cache bound is fixed when the cache is built.
     */
    private int cacheSize;
    private ElementRemovalListener listener;

    public CacherAndChunker(int chunkSize, int cacheSize)
    {
        this.chunkSize = chunkSize;
        this.cacheSize = cacheSize;
        listener = new ElementRemovalListener();
        cache = CacheBuilder.newBuilder().maximumSize(cacheSize).removalListener(listener).build();
    }

    public List<Q> getNextChunk(ListAndIndexInto<Q,R> listAndIndexInto)
    {
        List<Q> notInCache = new ArrayList<>();
        while(listAndIndexInto.getIndexIntoRequests() < listAndIndexInto.getRequests().size())
        {
            Q q = listAndIndexInto.getRequests().get(listAndIndexInto.getIndexIntoRequests());
            R r = cache.getIfPresent(q);
            if (r != null)//answer found
                listAndIndexInto.getResponses().set(listAndIndexInto.getIndexIntoRequests(), r);
            else
                notInCache.add(q);

            // The index moves past the current request before the size check, so the last request
            // of a returned chunk is not examined again on the next call.
            listAndIndexInto.setIndexIntoRequests(1 + listAndIndexInto.getIndexIntoRequests());

            // With chunkSize 2, requests a,b,c,d and b cached: the first call returns [a,c] with
            // the index at 3, the second [d], the third []. A chunkSize of zero or less returns
            // after the first request examined, possibly an empty list.
            if(notInCache.size() >= chunkSize)
                return notInCache;
        }
        return notInCache;
    }

    public synchronized void addElementsToCache(List<Q> requests, List<R> responses)
    {
        if(requests.size() != responses.size())
            throw new RuntimeException("requests and responses sizes are different");
        for(int i = 0; i < requests.size(); ++i)
            cache.put(requests.get(i), responses.get(i));
    }

    private class ElementRemovalListener implements RemovalListener {
        @Override
        public void onRemoval(RemovalNotification notification)
        {
            // Unlike Cacher, removals are logged at info level.
            log.info("Element associated with the key(" + notification.getKey() + ") is removed.");
        }
    }

}
