/*
 * Prints, for each command-line id, whether it starts with SIS, caching each answer in
 * IuOnlyCacheManager's IsLegitSisCourse cache.
 */
package edu.iu.uits.lms;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cache.annotation.Cacheable;

/**
 * Example app caching its own course id check in IuOnlyCacheManager.
 */
@SpringBootApplication
public class IuOnlyExample {
   public static void main(String[] args) {
      // Taken from the context, the bean is the caching proxy; a plain self-call on this object
      // would skip the cache.
      var example = SpringApplication.run(IuOnlyExample.class, args).getBean(IuOnlyExample.class);
      for (String id : args) {
         System.out.println(id + ": " + example.isLegitSisCourse(id));
      }
   }

   @Cacheable(value = "IsLegitSisCourse", cacheManager = "IuOnlyCacheManager")
   public Boolean isLegitSisCourse(String id) {
      // Prints only on a cache miss.
      System.out.println("computing " + id);
      return id.startsWith("SIS");
   }
}
