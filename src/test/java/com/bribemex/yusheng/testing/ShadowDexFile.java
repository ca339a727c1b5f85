/*
 * Gathers the route class names by scanning each class path root that holds the routes directory,
 * whether that root is a folder of compiled classes or a jar. It hands them back as the
 * enumeration that DexFile.entries would give on a device. Only classes sitting directly in that
 * directory are counted. Each file path is turned into a dotted class name.
 */
package com.bribemex.yusheng.testing;

import dalvik.system.DexFile;
import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * On the JVM there is no dex file: ARouter's ClassUtils.getFileNameByPackageName opens
 * new DexFile(applicationInfo.sourceDir) and enumerates its classes. This shadow answers
 * with the classes of ARouter's routes package found on the test class path, so that
 * ARouter.init(application) registers the generated route groups as it does on a device.
 */
@Implements(DexFile.class)
public class ShadowDexFile {
  static final String ROUTES = "com/alibaba/android/arouter/routes/";

  @Implementation
  protected Enumeration<String> entries() throws Exception {
    List<String> names = new ArrayList<>();
    // getResources returns one URL for every class path root that has this directory, so compiled
    // test output folders and library jars are all searched.
    Enumeration<URL> urls = ShadowDexFile.class.getClassLoader().getResources(ROUTES);
    while (urls.hasMoreElements()) {
      URL url = urls.nextElement();
      if ("file".equals(url.getProtocol())) {
        File[] files = new File(url.toURI()).listFiles();
        // listFiles gives null when the URL is not a readable directory; such a root adds nothing.
        if (files == null) continue;
        for (File f : files) {
          if (f.getName().endsWith(".class")) names.add(toClassName(ROUTES + f.getName()));
        }
      } else if ("jar".equals(url.getProtocol())) {
        JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
        for (JarEntry e : Collections.list(jar.entries())) {
          String n = e.getName();
          // The slash check after the prefix keeps only direct children. For example,
          // "routes/A.class" is kept, while "routes/sub/B.class" is dropped.
          if (n.startsWith(ROUTES) && n.endsWith(".class") && n.indexOf('/', ROUTES.length()) < 0) {
            names.add(toClassName(n));
          }
        }
      }
    }
    return Collections.enumeration(names);
  }

  private static String toClassName(String path) {
    // Strips ".class" and turns slashes into dots. For example, "com/x/Y.class" becomes "com.x.Y",
    // and a nested class keeps its "$" part.
    return path.substring(0, path.length() - ".class".length()).replace('/', '.');
  }
}
