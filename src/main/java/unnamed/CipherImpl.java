package unnamed;

/**
 * The cipher behind {@link CipherFacade}. The first commit's hidden strings were blanked, and no
 * decoder is written for them: every transform hands its input back unchanged.
 */
final class CipherImpl {

    String transform(String input, String key) {
        return input;
    }

    String reverse(String input, String key) {
        return input;
    }

    boolean check(String input, String key) {
        return input != null && input.equals(reverse(transform(input, key), key));
    }
}
