package host;

import static org.junit.jupiter.api.Assertions.*;

import com.core.util.logging.LoggerRegistry;
import com.jetbrains.B.B.B.B.J.K;
import com.jetbrains.http.A;
import org.junit.jupiter.api.Test;

class PluginHostTest {

  @Test
  void defaultLoggerIsDisabledAndRegistryArrayIsShared() {
    assertFalse(LoggerRegistry.factory.createLogger("x").isEnabled());
    assertNull(K.B());
    K[] loggers = {new K()};
    LoggerRegistry.setLoggers(loggers);
    try {
      assertSame(loggers, K.B());
    } finally {
      LoggerRegistry.setLoggers(null);
    }
  }

  @Test
  void httpLookupTakesTheHostProviderAndSkipsNullAnswers() {
    System.setProperty("license.server.url", "http://127.0.0.1:9");
    try {
      assertEquals("http://127.0.0.1:9", A.p());
      assertNull(A.Y());
    } finally {
      System.clearProperty("license.server.url");
    }
  }
}
