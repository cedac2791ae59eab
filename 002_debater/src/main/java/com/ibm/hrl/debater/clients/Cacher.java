/*
 * Bounded Guava cache from request to response, used to skip requests already answered.
 * getNotInCache walks a ListAndIndexInto from its current request index to the end, writing each
 * cached answer into the matching response slot and collecting the misses in request order. After
 * the call the shared index equals the request count, so a second call returns an empty list.
 * Because misses keep their order, their answers can be passed to fillInResponses, which fills the
 * remaining null slots in that same order, and stored with addElementsToCache.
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
public class Cacher<Q, R>
{
    private final static Logger log = LoggerFactory.getLogger(Cacher.class);

    private Cache<Q, R> cache;
    private ElementRemovalListener listener;

    public Cacher(int cacheSize)
    {
        listener = new ElementRemovalListener();
        // maximumSize caps the entry count; evicted keys are reported to the listener.
        cache = CacheBuilder.newBuilder().maximumSize(cacheSize).removalListener(listener).build();
    }

   public List<Q> getNotInCache(ListAndIndexInto<Q,R> listAndIndexInto)
   {
       List<Q> notInCache = new ArrayList<>();
       int indexIntoRequests = listAndIndexInto.getIndexIntoRequests();
       while(indexIntoRequests < listAndIndexInto.getRequests().size())
       {
           //check if answer is in cache
           Q q = listAndIndexInto.getRequests().get(indexIntoRequests);
           R r = cache.getIfPresent(q);
           if (r != null)//answer found
           {
               // Writing at the same index keeps responses aligned with requests.
               listAndIndexInto.getResponses().set(indexIntoRequests, r);
           }
           else
           {
               notInCache.add(q);
           }
           indexIntoRequests++;
           // The index is stored back after every element so the shared object always reflects how
           // far the walk has gone.
           listAndIndexInto.setIndexIntoRequests(indexIntoRequests);
       }//end of while
       return notInCache;
   }

    public void addElementsToCache(List<Q> requests, List<R> responses)
    {
        // Mismatched lengths throw before anything is stored; Guava rejects null keys and values,
        // so a null midway leaves earlier pairs cached.
        if(requests.size() != responses.size())
            throw new RuntimeException("requests and responses sizes are different");
        for(int i = 0; i < requests.size(); ++i)
            cache.put(requests.get(i), responses.get(i));
    }

    private class ElementRemovalListener implements RemovalListener {
        @Override
        public void onRemoval(RemovalNotification notification)
        {
            log.debug("Element associated with the key(" + notification.getKey() + ") is removed.");
        }
    }

}
