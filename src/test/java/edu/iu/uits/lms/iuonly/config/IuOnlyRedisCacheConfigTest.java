/*
 * Checks in Redis the expiry and null rules of IsLegitSisCourse versus other caches, and that no
 * IuOnlyCacheManager loads without the redis-cache profile.
 */
package edu.iu.uits.lms.iuonly.config;

import static org.assertj.core.api.Assertions.*;

import edu.iu.uits.lms.IuOnlyExample;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.cache.CacheManager;
import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * Checks IuOnlyCacheManager against Redis on localhost:6379.
 */
@SpringBootTest(properties = {"spring.profiles.active=redis-cache", "canvas.env=test"})
class IuOnlyRedisCacheConfigTest {
   @Autowired
   private IuOnlyExample example;

   @Autowired
   private CacheManager cacheManager;

   @Autowired
   private StringRedisTemplate redis;

   @Test
   void sisCourseCacheLastsFifteenMinutesWithoutNulls() {
      String key = "test-iuonlyIsLegitSisCourse::SIS-T";
      // Clearing first forces a miss, so the expiry read below is freshly set by this call.
      redis.delete(key);
      example.isLegitSisCourse("SIS-T");
      // Fifteen minutes is 900 seconds; the lower bound allows a few seconds to pass between write
      // and check.
      assertThat(redis.getExpire(key)).isBetween(890L, 900L);
      // This cache rejects null values.
      assertThatIllegalArgumentException().isThrownBy(() -> cacheManager.getCache("IsLegitSisCourse").put("N", null));
   }

   @Test
   void otherCachesKeepNullsWithoutExpiry() {
      redis.delete("Other::k");
      cacheManager.getCache("Other").put("k", null);
      // Redis reports -1 for a key that exists with no expiry.
      assertThat(redis.getExpire("Other::k")).isEqualTo(-1L);
   }

   @Test
   void nothingLoadsWithoutProfile() {
      // Without the profile the config class registers no cache manager.
      new ApplicationContextRunner().withUserConfiguration(IuOnlyRedisCacheConfig.class)
            .run(context -> assertThat(context).doesNotHaveBean("IuOnlyCacheManager"));
   }
}
