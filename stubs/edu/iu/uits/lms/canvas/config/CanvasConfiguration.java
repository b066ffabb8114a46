// Stand-in for CanvasConfiguration of the maker's Canvas library, not served here.
package edu.iu.uits.lms.canvas.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

/**
 * The environment name, from canvas.env.
 */
@Configuration
public class CanvasConfiguration {
   @Value("${canvas.env}")
   private String env;

   public String getEnv() {
      return env;
   }
}
