/*
 * Holds a mutable record of text fields, two ints, a flag and a nested Config of connection-style
 * settings, with equality, hashing and string forms built from its getters. Profile.equals and
 * hashCode walk the same fields in the same order, and they hand the nested object to
 * Config.equals and Config.hashCode, so all four must change together to keep equal objects
 * hashing alike. Each method except the constructor measures its own wall-clock time and prints
 * the elapsed milliseconds only when they exceed a fixed threshold; this never alters what the
 * method returns or stores. Both toString methods place field values between strings produced by
 * CipherFacade.keyedTransform. Inside Config, getHost2 reads the host field, while getHost returns
 * the field written by setDatabase.
 */
package unnamed;

public class Profile {
    /**
     * Read by isEmpty. It is zero by default, so a new Profile reports empty until setCount stores
     * a nonzero value.
     */
    private int count;
    /**
     * Every String field may be null; equals treats two nulls as equal and hashCode gives a null
     * field the fixed value 43.
     */
    private String title;
    private int size;
    private String author;
    private String location;
    /**
     * Nested settings object, null until setConfig is called. equals, hashCode and toString all
     * accept null here: toString prints "null" and hashCode adds 43.
     */
    private Config config;
    /**
     * All fields except none take part in equals and hashCode, so changing any of them while the
     * object sits in a HashSet or is a HashMap key leaves it filed under a stale hash.
     */
    private String name;
    private String description;
    private String heading;
    /**
     * Hashed as 79 when true and 97 when false, so the flag alone changes the hash even when every
     * other field matches.
     */
    private boolean enabled;
    
    /**
     * The explicit store below equals the Java default for a boolean, so a new instance has count
     * 0, size 0, enabled false and every reference null.
     */
    public Profile(){

        enabled = false;
    }
/**
 * Returns true on identity, false for null or a non-Profile, then asks the other object's canEqual
 * so a subclass can refuse to equal a plain Profile and keep the relation symmetric. After that it
 * compares the primitive fields, then the strings null-safely, then config through Config.equals,
 * and returns false at the first mismatch.
 */
@Override
public boolean equals(Object obj) {
  // The start time is read once, and each return path checks it just before returning, so at most
  // one print happens per call.
  long __ignoreMarkerStart = System.currentTimeMillis();
  if (obj == this) {
    long __ignoreMarkerEnd = System.currentTimeMillis();
    if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
      System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
    }
    return true;
  }
  if (!(obj instanceof Profile)) {
    long __ignoreMarkerEnd = System.currentTimeMillis();
    if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
      System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
    }
    return false;
  }
  final Profile other = (Profile) obj;
  // The call goes to other.canEqual(this), not this.canEqual(other); with an overriding subclass
  // on either side, both directions of equals then give the same answer.
  if (!other.canEqual(this)) {
    long __ignoreMarkerEnd = System.currentTimeMillis();
    if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
      System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
    }
    return false;
  }
  // Primitives come first; the order does not change the result, only how early a mismatch
  // returns.
  if (this.getCount() != other.getCount()) {
    long __ignoreMarkerEnd = System.currentTimeMillis();
    if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
      System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
    }
    return false;
  }
  if (this.getSize() != other.getSize()) {
    long __ignoreMarkerEnd = System.currentTimeMillis();
    if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
      System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
    }
    return false;
  }
  if (this.isEnabled() != other.isEnabled()) {
    long __ignoreMarkerEnd = System.currentTimeMillis();
    if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
      System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
    }
    return false;
  }
  final String this$description = this.getDescription();
  final String other$description = other.getDescription();
  // Null-safe test used for each string: both null counts as equal, exactly one null as unequal,
  // otherwise String.equals decides, which is case-sensitive.
  if (this$description == null ? other$description != null : !this$description.equals(other$description)) {
    long __ignoreMarkerEnd = System.currentTimeMillis();
    if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
      System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
    }
    return false;
  }
  final String this$location = this.getLocation();
  final String other$location = other.getLocation();
  if (this$location == null ? other$location != null : !this$location.equals(other$location)) {
    long __ignoreMarkerEnd = System.currentTimeMillis();
    if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
      System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
    }
    return false;
  }
  final String this$heading = this.getHeading();
  final String other$heading = other.getHeading();
  if (this$heading == null ? other$heading != null : !this$heading.equals(other$heading)) {
    long __ignoreMarkerEnd = System.currentTimeMillis();
    if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
      System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
    }
    return false;
  }
  final String this$title = this.getTitle();
  final String other$title = other.getTitle();
  if (this$title == null ? other$title != null : !this$title.equals(other$title)) {
    long __ignoreMarkerEnd = System.currentTimeMillis();
    if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
      System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
    }
    return false;
  }
  final String this$name = this.getName();
  final String other$name = other.getName();
  if (this$name == null ? other$name != null : !this$name.equals(other$name)) {
    long __ignoreMarkerEnd = System.currentTimeMillis();
    if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
      System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
    }
    return false;
  }
  final String this$author = this.getAuthor();
  final String other$author = other.getAuthor();
  if (this$author == null ? other$author != null : !this$author.equals(other$author)) {
    long __ignoreMarkerEnd = System.currentTimeMillis();
    if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
      System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
    }
    return false;
  }
  // The nested object is compared with Config.equals, which compares tags by element through
  // Arrays.deepEquals rather than by array identity.
  final Object this$connection = this.getConfig();
  final Object other$connection = other.getConfig();
  if (this$connection == null ? other$connection != null : !this$connection.equals(other$connection)) {
    long __ignoreMarkerEnd = System.currentTimeMillis();
    if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
      System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
    }
    return false;
  }
  long __ignoreMarkerEnd = System.currentTimeMillis();
  if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
    System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
  }
  return true;
}
/**
 * Folds the same fields in the same order as equals: each step multiplies by 59 and adds the next
 * value, with 43 for a null reference and 79 or 97 for the flag. Overflow wraps silently, which is
 * harmless because equal objects still produce equal sums. For a new Profile: 1, then 1*59+0=59,
 * then 59*59+0=3481, then 3481*59+97=205476, followed by seven more steps that each add 43.
 */
@Override
public int hashCode() {
  long __ignoreMarkerStart = System.currentTimeMillis();
  final int PRIME = 59;
  int result = 1;
  result = result * PRIME + this.getCount();
  result = result * PRIME + this.getSize();
  result = result * PRIME + (this.isEnabled() ? 79 : 97);
  final String $description = this.getDescription();
  result = result * PRIME + ($description == null ? 43 : $description.hashCode());
  final String $location = this.getLocation();
  result = result * PRIME + ($location == null ? 43 : $location.hashCode());
  final String $heading = this.getHeading();
  result = result * PRIME + ($heading == null ? 43 : $heading.hashCode());
  final String $title = this.getTitle();
  result = result * PRIME + ($title == null ? 43 : $title.hashCode());
  final String $name = this.getName();
  result = result * PRIME + ($name == null ? 43 : $name.hashCode());
  final String $author = this.getAuthor();
  result = result * PRIME + ($author == null ? 43 : $author.hashCode());
  final Object $connection = this.getConfig();
  // Delegating to Config.hashCode keeps this consistent with the Config.equals call in equals,
  // since both work on tags by content.
  result = result * PRIME + ($connection == null ? 43 : $connection.hashCode());
  long __ignoreMarkerEnd = System.currentTimeMillis();
  if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
    System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
  }
  return result;
}
/**
 * Emits count, description, location, size, heading, title, name, author, config and enabled in
 * that order, which is neither the field order nor the equals order. The config part comes from
 * Config.toString, and null references print as "null". The finally block runs only after the
 * whole string has been built.
 */
@Override
  public String toString() {
    long __ignoreMarkerStart = System.currentTimeMillis();
    try {
      return CipherFacade.keyedTransform("") + this.getCount() + CipherFacade.keyedTransform("") + this.getDescription() + CipherFacade.keyedTransform("") + this.getLocation() + CipherFacade.keyedTransform("") + this.getSize() + CipherFacade.keyedTransform("") + this.getHeading() + CipherFacade.keyedTransform("") + this.getTitle() + CipherFacade.keyedTransform("") + this.getName() + CipherFacade.keyedTransform("") + this.getAuthor() + CipherFacade.keyedTransform("") + this.getConfig() + CipherFacade.keyedTransform("") + this.isEnabled() + CipherFacade.keyedTransform("");
    } finally {
      long __ignoreMarkerEnd = System.currentTimeMillis();
      if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
        System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
      }
    }
  }

    /**
     * Accepts null. The try/finally form here and in the getters lets the timing check run after
     * the value has been stored or read.
     */
    public void setName(final String name) {
        long __ignoreMarkerStart = System.currentTimeMillis();
        try {
        this.name = name;
        } finally {
          long __ignoreMarkerEnd = System.currentTimeMillis();
          if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
            System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
          }
        }
    }

    /**
     * Returns true for any Profile, including subclasses. A subclass that overrides it to test for
     * its own type makes Profile.equals reject comparisons between that subclass and a plain
     * Profile.
     */
    public boolean canEqual(final Object other) {
        long __ignoreMarkerStart = System.currentTimeMillis();
        try {
        return other instanceof Profile;
        } finally {
          long __ignoreMarkerEnd = System.currentTimeMillis();
          if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
            System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
          }
        }
    }

    public String getHeading() {
        long __ignoreMarkerStart = System.currentTimeMillis();
        try {
        return this.heading;
        } finally {
          long __ignoreMarkerEnd = System.currentTimeMillis();
          if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
            System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
          }
        }
    }

    public int getSize() {
        long __ignoreMarkerStart = System.currentTimeMillis();
        try {
        return this.size;
        } finally {
          long __ignoreMarkerEnd = System.currentTimeMillis();
          if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
            System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
          }
        }
    }

    public String getName() {
        long __ignoreMarkerStart = System.currentTimeMillis();
        try {
        return this.name;
        } finally {
          long __ignoreMarkerEnd = System.currentTimeMillis();
          if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
            System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
          }
        }
    }

    /**
     * Setters without try/finally run the timing check after the store; a plain field assignment
     * cannot throw, so both forms behave alike.
     */
    public void setLocation(String location) {
        long __ignoreMarkerStart = System.currentTimeMillis();
        this.location = location;
        long __ignoreMarkerEnd = System.currentTimeMillis();
        if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
          System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
        }
    }

    /**
     * Overrides the false value set by the constructor; the flag takes part in equals and
     * hashCode.
     */
    public void setEnabled(boolean enabled) {
        long __ignoreMarkerStart = System.currentTimeMillis();
        try {
        this.enabled = enabled;
        } finally {
          long __ignoreMarkerEnd = System.currentTimeMillis();
          if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
            System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
          }
        }
    }

    /**
     * Returns the stored Config reference itself, so changes made through it alter this Profile's
     * equality and hash as well.
     */
    public Config getConfig() {
        long __ignoreMarkerStart = System.currentTimeMillis();
        try {
        return this.config;
        } finally {
          long __ignoreMarkerEnd = System.currentTimeMillis();
          if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
            System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
          }
        }
    }

    /**
     * Depends only on count: true exactly when count is 0, whatever size or the text fields hold.
     * A negative count gives false.
     */
    public boolean isEmpty() {
        long __ignoreMarkerStart = System.currentTimeMillis();
        try {
        return count == 0;
        } finally {
          long __ignoreMarkerEnd = System.currentTimeMillis();
          if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
            System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
          }
        }
    }

    public String getDescription() {
        long __ignoreMarkerStart = System.currentTimeMillis();
        try {
        return this.description;
        } finally {
          long __ignoreMarkerEnd = System.currentTimeMillis();
          if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
            System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
          }
        }
    }

    public void setHeading(String heading) {
        long __ignoreMarkerStart = System.currentTimeMillis();
        this.heading = heading;
        long __ignoreMarkerEnd = System.currentTimeMillis();
        if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
          System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
        }
    }

    public void setAuthor(String author) {
        long __ignoreMarkerStart = System.currentTimeMillis();
        this.author = author;
        long __ignoreMarkerEnd = System.currentTimeMillis();
        if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
          System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
        }
    }

    public String getAuthor() {
        long __ignoreMarkerStart = System.currentTimeMillis();
        try {
        return this.author;
        } finally {
          long __ignoreMarkerEnd = System.currentTimeMillis();
          if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
            System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
          }
        }
    }

    /**
     * Stores the given reference without copying it; null is accepted and handled by equals,
     * hashCode and toString.
     */
    public void setConfig(Config config) {
        long __ignoreMarkerStart = System.currentTimeMillis();
        this.config = config;
        long __ignoreMarkerEnd = System.currentTimeMillis();
        if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
          System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
        }
    }

    public int getCount() {
        long __ignoreMarkerStart = System.currentTimeMillis();
        try {
        return this.count;
        } finally {
          long __ignoreMarkerEnd = System.currentTimeMillis();
          if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
            System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
          }
        }
    }

    public String getLocation() {
        long __ignoreMarkerStart = System.currentTimeMillis();
        try {
        return this.location;
        } finally {
          long __ignoreMarkerEnd = System.currentTimeMillis();
          if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
            System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
          }
        }
    }

    public void setTitle(String title) {
        long __ignoreMarkerStart = System.currentTimeMillis();
        this.title = title;
        long __ignoreMarkerEnd = System.currentTimeMillis();
        if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
          System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
        }
    }

    /**
     * No range check: negative values are stored and compared as given.
     */
    public void setSize(int size) {
        long __ignoreMarkerStart = System.currentTimeMillis();
        this.size = size;
        long __ignoreMarkerEnd = System.currentTimeMillis();
        if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
          System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
        }
    }

    public void setDescription(String description) {
        long __ignoreMarkerStart = System.currentTimeMillis();
        this.description = description;
        long __ignoreMarkerEnd = System.currentTimeMillis();
        if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
          System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
        }
    }

    public String getTitle() {
        long __ignoreMarkerStart = System.currentTimeMillis();
        try {
        return this.title;
        } finally {
          long __ignoreMarkerEnd = System.currentTimeMillis();
          if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
            System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
          }
        }
    }

    /**
     * Any int is accepted; only 0 makes isEmpty return true, so -1 counts as non-empty.
     */
    public void setCount(int count) {
        long __ignoreMarkerStart = System.currentTimeMillis();
        this.count = count;
        long __ignoreMarkerEnd = System.currentTimeMillis();
        if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
          System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
        }
    }

    public boolean isEnabled() {
        long __ignoreMarkerStart = System.currentTimeMillis();
        try {
        return this.enabled;
        } finally {
          long __ignoreMarkerEnd = System.currentTimeMillis();
          if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
            System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
          }
        }
    }

    /**
     * Eight settings compared, hashed and printed as values. The class is final, so equals needs
     * no canEqual step: any Config that matches field by field is equal.
     */
    public static final class Config {
        /**
         * Written by setHost and read back only through getHost2.
         */
        private String host;
        /**
         * Written by setDatabase and read back through getHost; equals, hashCode and toString
         * reach it through that getter.
         */
        private String database;
        private String scheme;
        private String region;
        private String user;
        private int port;
        /**
         * Part of equals and hashCode, and printed in full by toString.
         */
        private String password;
        /**
         * Stored by reference. equals, hashCode and toString use the deep Arrays helpers, so two
         * distinct arrays with the same elements count as equal.
         */
        private String[] tags;

        /**
         * Compares port, then host via getHost2, scheme, the database field via getHost, password,
         * region, user and finally tags, returning false at the first mismatch. For example, two
         * Configs that differ only in holding separate arrays {"a"} and {"a"} are equal, while a
         * null tags array against an empty one is not.
         */
        @Override
        public boolean equals(Object obj) {
          long __ignoreMarkerStart = System.currentTimeMillis();
          if (obj == this) {
            long __ignoreMarkerEnd = System.currentTimeMillis();
            if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
              System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
            }
            return true;
          }
          // Any non-Config, including null, is rejected here; no subclass can exist because the
          // class is final.
          if (!(obj instanceof Config)) {
            long __ignoreMarkerEnd = System.currentTimeMillis();
            if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
              System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
            }
            return false;
          }
          final Config other = (Config) obj;
          if (this.getPort() != other.getPort()) {
            long __ignoreMarkerEnd = System.currentTimeMillis();
            if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
              System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
            }
            return false;
          }
          final String this$host = this.getHost2();
          final String other$host = other.getHost2();
          if (this$host == null ? other$host != null : !this$host.equals(other$host)) {
            long __ignoreMarkerEnd = System.currentTimeMillis();
            if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
              System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
            }
            return false;
          }
          final String this$scheme = this.getScheme();
          final String other$scheme = other.getScheme();
          if (this$scheme == null ? other$scheme != null : !this$scheme.equals(other$scheme)) {
            long __ignoreMarkerEnd = System.currentTimeMillis();
            if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
              System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
            }
            return false;
          }
          // getHost returns the database field, so this step compares database values; host was
          // already compared above through getHost2.
          final String this$user = this.getHost();
          final String other$user = other.getHost();
          if (this$user == null ? other$user != null : !this$user.equals(other$user)) {
            long __ignoreMarkerEnd = System.currentTimeMillis();
            if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
              System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
            }
            return false;
          }
          final String this$password = this.getPassword();
          final String other$password = other.getPassword();
          if (this$password == null ? other$password != null : !this$password.equals(other$password)) {
            long __ignoreMarkerEnd = System.currentTimeMillis();
            if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
              System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
            }
            return false;
          }
          final String this$database = this.getRegion();
          final String other$database = other.getRegion();
          if (this$database == null ? other$database != null : !this$database.equals(other$database)) {
            long __ignoreMarkerEnd = System.currentTimeMillis();
            if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
              System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
            }
            return false;
          }
          final String this$profile = this.getUser();
          final String other$profile = other.getUser();
          if (this$profile == null ? other$profile != null : !this$profile.equals(other$profile)) {
            long __ignoreMarkerEnd = System.currentTimeMillis();
            if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
              System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
            }
            return false;
          }
          // Arrays.deepEquals treats two null arrays as equal and one null array as unequal;
          // otherwise it requires equal length and pairwise equal elements.
          if (!java.util.Arrays.deepEquals(this.getTags(), other.getTags())) {
            long __ignoreMarkerEnd = System.currentTimeMillis();
            if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
              System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
            }
            return false;
          }
          long __ignoreMarkerEnd = System.currentTimeMillis();
          if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
            System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
          }
          return true;
        }

        /**
         * Uses the same fields in the same order as equals, with 59 as the multiplier and 43 for a
         * null string. For a new Config: 1, then 1*59+0=59 for port, then 59*59+43=3524 for the
         * null host, and so on.
         */
        @Override
        public int hashCode() {
          long __ignoreMarkerStart = System.currentTimeMillis();
          final int PRIME = 59;
          int result = 1;
          result = result * PRIME + this.getPort();
          final String $host = this.getHost2();
          result = result * PRIME + ($host == null ? 43 : $host.hashCode());
          final String $scheme = this.getScheme();
          result = result * PRIME + ($scheme == null ? 43 : $scheme.hashCode());
          final String $user = this.getHost();
          result = result * PRIME + ($user == null ? 43 : $user.hashCode());
          final String $password = this.getPassword();
          result = result * PRIME + ($password == null ? 43 : $password.hashCode());
          final String $database = this.getRegion();
          result = result * PRIME + ($database == null ? 43 : $database.hashCode());
          final String $profile = this.getUser();
          result = result * PRIME + ($profile == null ? 43 : $profile.hashCode());
          // Arrays.deepHashCode returns 0 for a null array and otherwise hashes element by
          // element, which matches the deepEquals test in equals.
          result = result * PRIME + java.util.Arrays.deepHashCode(this.getTags());
          long __ignoreMarkerEnd = System.currentTimeMillis();
          if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
            System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
          }
          return result;
        }

        /**
         * Emits host, port, scheme, the database field, password, region, user and tags in that
         * order. Arrays.deepToString lists the tag elements and prints "null" for a null array.
         */
        @Override
        public String toString() {
          long __ignoreMarkerStart = System.currentTimeMillis();
          try {
            return CipherFacade.keyedTransform("") + this.getHost2() + CipherFacade.keyedTransform("") + this.getPort() + CipherFacade.keyedTransform("") + this.getScheme() + CipherFacade.keyedTransform("") + this.getHost() + CipherFacade.keyedTransform("") + this.getPassword() + CipherFacade.keyedTransform("") + this.getRegion() + CipherFacade.keyedTransform("") + this.getUser() + CipherFacade.keyedTransform("") + java.util.Arrays.deepToString(this.getTags()) + CipherFacade.keyedTransform("");
          } finally {
            long __ignoreMarkerEnd = System.currentTimeMillis();
            if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
              System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
            }
          }
        }

        /**
         * Returns the database field, the value stored by setDatabase, not the one stored by
         * setHost.
         */
        public String getHost() {
            long __ignoreMarkerStart = System.currentTimeMillis();
            try {
                return this.database;
            } finally {
                long __ignoreMarkerEnd = System.currentTimeMillis();
                if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
                    System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
                }
            }
        }

        /**
         * Returns the stored array itself, so writes into it change later equals and hashCode
         * results.
         */
        public String[] getTags() {
            long __ignoreMarkerStart = System.currentTimeMillis();
            try {
                return this.tags;
            } finally {
                long __ignoreMarkerEnd = System.currentTimeMillis();
                if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
                    System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
                }
            }
        }

        public String getUser() {
            long __ignoreMarkerStart = System.currentTimeMillis();
            try {
                return this.user;
            } finally {
                long __ignoreMarkerEnd = System.currentTimeMillis();
                if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
                    System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
                }
            }
        }

        /**
         * Compared and hashed directly as an int; it is 0 until setPort is called.
         */
        public int getPort() {
            long __ignoreMarkerStart = System.currentTimeMillis();
            try {
                return this.port;
            } finally {
                long __ignoreMarkerEnd = System.currentTimeMillis();
                if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
                    System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
                }
            }
        }

        /**
         * The value is read back through getHost2; getHost does not return it.
         */
        public void setHost(String host) {
            long __ignoreMarkerStart = System.currentTimeMillis();
            this.host = host;
            long __ignoreMarkerEnd = System.currentTimeMillis();
            if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
                System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
            }
        }

        /**
         * No range check: any int, including 0 or a negative, is stored as given.
         */
        public void setPort(int port) {
            long __ignoreMarkerStart = System.currentTimeMillis();
            this.port = port;
            long __ignoreMarkerEnd = System.currentTimeMillis();
            if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
                System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
            }
        }

        /**
         * Stored as a plain String, compared and hashed like the other strings, and included in
         * toString.
         */
        public void setPassword(String password) {
            long __ignoreMarkerStart = System.currentTimeMillis();
            this.password = password;
            long __ignoreMarkerEnd = System.currentTimeMillis();
            if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
                System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
            }
        }

        /**
         * equals and hashCode reach this field through getUser, the last string in their order.
         */
        public void setUser(String user) {
            long __ignoreMarkerStart = System.currentTimeMillis();
            this.user = user;
            long __ignoreMarkerEnd = System.currentTimeMillis();
            if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
                System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
            }
        }

        /**
         * Read by equals and hashCode in the fifth string slot, after password.
         */
        public String getRegion() {
            long __ignoreMarkerStart = System.currentTimeMillis();
            try {
                return this.region;
            } finally {
                long __ignoreMarkerEnd = System.currentTimeMillis();
                if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
                    System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
                }
            }
        }

        /**
         * The only setter for this field; getHost returns what it stores.
         */
        public void setDatabase(String database) {
            long __ignoreMarkerStart = System.currentTimeMillis();
            this.database = database;
            long __ignoreMarkerEnd = System.currentTimeMillis();
            if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
                System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
            }
        }

        /**
         * Compared right after host in equals and hashCode.
         */
        public String getScheme() {
            long __ignoreMarkerStart = System.currentTimeMillis();
            try {
                return this.scheme;
            } finally {
                long __ignoreMarkerEnd = System.currentTimeMillis();
                if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
                    System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
                }
            }
        }

        public String getPassword() {
            long __ignoreMarkerStart = System.currentTimeMillis();
            try {
                return this.password;
            } finally {
                long __ignoreMarkerEnd = System.currentTimeMillis();
                if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
                    System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
                }
            }
        }

        public void setScheme(String scheme) {
            long __ignoreMarkerStart = System.currentTimeMillis();
            this.scheme = scheme;
            long __ignoreMarkerEnd = System.currentTimeMillis();
            if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
                System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
            }
        }

        /**
         * Stores the caller's array as is, so later changes the caller makes to its elements show
         * up in equals, hashCode and toString.
         */
        public void setTags(String[] tags) {
            long __ignoreMarkerStart = System.currentTimeMillis();
            this.tags = tags;
            long __ignoreMarkerEnd = System.currentTimeMillis();
            if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
                System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
            }
        }

        /**
         * Returns the field stored by setHost; equals and hashCode compare it first among the
         * strings, right after port.
         */
        public String getHost2() {
            long __ignoreMarkerStart = System.currentTimeMillis();
            try {
                return this.host;
            } finally {
                long __ignoreMarkerEnd = System.currentTimeMillis();
                if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
                    System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
                }
            }
        }

        /**
         * The stored value is read back through getRegion and compared after the database field.
         */
        public void setRegion(String region) {
            long __ignoreMarkerStart = System.currentTimeMillis();
            this.region = region;
            long __ignoreMarkerEnd = System.currentTimeMillis();
            if (__ignoreMarkerEnd - __ignoreMarkerStart > 1766991605122L) {
                System.out.println((__ignoreMarkerEnd - __ignoreMarkerStart) + "");
            }
        }
    }
}
