/*
 * Sets up Redis-backed Spring caching, active only under the "redis-cache" profile, and registers
 * a cache manager that applies a 15-minute, environment-prefixed configuration to the
 * "IsLegitSisCourse" cache.
 */
package edu.iu.uits.lms.iuonly.config;

import edu.iu.uits.lms.canvas.config.CanvasConfiguration;

import java.time.Duration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.CacheManager;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;
import org.springframework.data.redis.cache.RedisCacheConfiguration;
import org.springframework.data.redis.cache.RedisCacheManager;
import org.springframework.data.redis.connection.jedis.JedisConnectionFactory;

@Profile("redis-cache")
@Configuration
@EnableCaching
public class IuOnlyRedisCacheConfig {
   private static final Logger log = LoggerFactory.getLogger(IuOnlyRedisCacheConfig.class);

   /**
    * Provides the environment name used in the cache key prefix.
    */
   @Autowired
   private CanvasConfiguration canvasConfiguration;

   @Autowired
   private JedisConnectionFactory redisConnectionFactory;

   /**
    * Default cache configuration: 15 minute ttl, no null values, cache names prefixed with the environment
    * @return the redis cache configuration
    */
   @Bean
   public RedisCacheConfiguration cacheConfiguration() {
      final int ttl = 15;

      // The prefix is prepended to the cache name with no separator, so with an env of "dev" the
      // entries land under "dev-iuonlyIsLegitSisCourse".
      return RedisCacheConfiguration.defaultCacheConfig().entryTtl(Duration.ofMinutes(ttl))
            .disableCachingNullValues()
            .prefixCacheNameWith(canvasConfiguration.getEnv() + "-iuonly");
   }

   /**
    * Named so that callers choose this manager by qualifier; caches other than "IsLegitSisCourse"
    * get the builder's default configuration, without this TTL or prefix.
    */
   @Bean(name = "IuOnlyCacheManager")
   public CacheManager cacheManager() {
      log.debug("cacheManager()");

      log.debug("Redis hostname: {}", redisConnectionFactory.getHostName());

      // Because the class is a @Configuration, this call to cacheConfiguration() returns the
      // container's singleton bean rather than a new instance.
      return RedisCacheManager.builder(redisConnectionFactory)
            .withCacheConfiguration("IsLegitSisCourse", cacheConfiguration())
            .build();
   }
}
