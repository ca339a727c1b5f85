/*
 * Builds the map of sources to stage (relative path to file) from src/main/java minus the left-out
 * globs, then from each folder under stubs. It then deletes staged files that are no longer in the
 * map and copies only the files whose modification time differs.
 */
import java.io.*;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.stream.*;

/**
 * The staged build: copies the sources that the build compiles into target/staged, where javac
 * and kotlinc read them. They are src/main/java less the files that tools/left-out.txt lists,
 * and each library replacement under stubs/ (stubs/server is a test source, not copied).
 * left-out.txt holds one glob a line, relative to src/main/java, then "#" and the reason.
 * Usage: java tools/Stage.java BASEDIR
 */
public class Stage {
  public static void main(String[] a) throws IOException {
    Path base = Paths.get(a[0]).toAbsolutePath(), out = base.resolve("target/staged");
    List<PathMatcher> leftOut = new ArrayList<>();
    for (String line : Files.readAllLines(base.resolve("tools/left-out.txt"))) {
      // Everything from the first "#" on is dropped, so a glob cannot itself contain "#".
      String glob = line.replaceFirst("#.*", "").trim();
      // Globs are matched against paths relative to src/main/java; "*" stays within one folder,
      // while "**" crosses folders.
      if (!glob.isEmpty()) leftOut.add(FileSystems.getDefault().getPathMatcher("glob:" + glob));
    }
    Map<Path, Path> files = new TreeMap<>();   // staged relative path -> source
    Path src = base.resolve("src/main/java");
    int skipped = 0;
    for (Path f : list(src)) {
      Path rel = src.relativize(f);
      // skipped only counts the files left out, for the message at the end.
      if (leftOut.stream().anyMatch(m -> m.matches(rel))) skipped++;
      else files.put(rel, f);
    }
    Path stubs = base.resolve("stubs");
    if (Files.isDirectory(stubs))
      try (Stream<Path> s = Files.list(stubs)) {
        // Only folders directly under stubs are libraries, and loose files there are ignored.
        for (Path lib : s.filter(Files::isDirectory).collect(Collectors.toList()))
          if (!lib.getFileName().toString().equals("server"))
            for (Path f : list(lib)) files.put(lib.relativize(f), f);
      }
    for (Path old : Files.isDirectory(out) ? list(out) : List.<Path>of())
      if (!files.containsKey(out.relativize(old))) Files.delete(old);
    for (Map.Entry<Path, Path> e : files.entrySet()) {
      Path t = out.resolve(e.getKey());
      FileTime m = Files.getLastModifiedTime(e.getValue());
      // Times are compared for equality and COPY_ATTRIBUTES copies the source's time, so an
      // unchanged file is not copied again, while a source set back to an older time still is.
      if (Files.exists(t) && Files.getLastModifiedTime(t).equals(m)) continue;
      Files.createDirectories(t.getParent());
      Files.copy(e.getValue(), t, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
    }
    System.out.println("Stage: " + files.size() + " sources staged, " + skipped + " left out (tools/left-out.txt)");
  }

  static List<Path> list(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) {
      return s.filter(Files::isRegularFile)
          .filter(f -> f.toString().endsWith(".java") || f.toString().endsWith(".kt"))
          .collect(Collectors.toList());
    }
  }
}
