/*
 * Collects shared constants in four nested interfaces: integer state codes, plus three string
 * tables whose values each come from passing a literal through CipherFacade.cipher at run time.
 * Callers read them by qualified name, such as Constants4.ErrorMessages.ERROR_01.
 */
package unnamed;

public interface Constants4 {

	/**
	 * These are compile-time constants, so javac copies their values into the classes that use
	 * them, and changing one means recompiling those classes. The four values 1 to 4 are distinct,
	 * though they are declared out of numeric order.
	 */
	public interface StateCodes {
		public static final int STATE_ONE = 1;
		public static final int STATE_FOUR = 4;
		public static final int STATE_THREE = 3;
		public static final int STATE_TWO = 2;
	}

	/**
	 * A method call in an initializer means these fields are not compile-time constants. They are
	 * set in declaration order when MessageTable is first initialized. If CipherFacade.cipher
	 * throws, that first access fails with ExceptionInInitializerError, and later accesses fail
	 * with NoClassDefFoundError.
	 */
	public interface MessageTable {
		public static final String MESSAGE_01 = CipherFacade.cipher("");
		public static final String MESSAGE_02 = CipherFacade.cipher("");
		public static final String MESSAGE_03 = CipherFacade.cipher("");
		public static final String MESSAGE_04 = CipherFacade.cipher("");
		public static final String MESSAGE_05 = CipherFacade.cipher("");
		public static final String MESSAGE_06 = CipherFacade.cipher("");
		public static final String MESSAGE_07 = CipherFacade.cipher("");
		public static final String MESSAGE_08 = CipherFacade.cipher("");
		public static final String MESSAGE_09 = CipherFacade.cipher("");
		public static final String MESSAGE_10 = CipherFacade.cipher("");
		public static final String MESSAGE_11 = CipherFacade.cipher("");
		public static final String MESSAGE_12 = CipherFacade.cipher("");
		public static final String MESSAGE_13 = CipherFacade.cipher("");
		public static final String MESSAGE_14 = CipherFacade.cipher("");
		public static final String MESSAGE_15 = CipherFacade.cipher("");
		public static final String MESSAGE_16 = CipherFacade.cipher("");
		public static final String MESSAGE_17 = CipherFacade.cipher("");
		public static final String MESSAGE_18 = CipherFacade.cipher("");
		public static final String MESSAGE_19 = CipherFacade.cipher("");
		public static final String MESSAGE_20 = CipherFacade.cipher("");
		public static final String MESSAGE_21 = CipherFacade.cipher("");
		public static final String MESSAGE_22 = CipherFacade.cipher("");
		public static final String MESSAGE_23 = CipherFacade.cipher("");
		public static final String MESSAGE_24 = CipherFacade.cipher("");
		public static final String MESSAGE_25 = CipherFacade.cipher("");
	}

	/**
	 * Each nested interface is initialized on its own, so reading an error string runs only this
	 * table's cipher calls.
	 */
	public interface ErrorMessages {
		public static final String ERROR_01 = CipherFacade.cipher("");
		public static final String ERROR_02 = CipherFacade.cipher("");
		public static final String ERROR_03 = CipherFacade.cipher("");
		public static final String ERROR_04 = CipherFacade.cipher("");
		public static final String ERROR_05 = CipherFacade.cipher("");
		public static final String ERROR_06 = CipherFacade.cipher("");
		public static final String ERROR_07 = CipherFacade.cipher("");
		public static final String ERROR_08 = CipherFacade.cipher("");
		public static final String ERROR_09 = CipherFacade.cipher("");
		public static final String ERROR_10 = CipherFacade.cipher("");
	}

	/**
	 * Loading Constants4 itself does not initialize these labels. Their cipher calls run only when
	 * a label field is first read.
	 */
	public interface LabelStrings {
		
		public static final String LABEL_01 = CipherFacade.cipher("");
		public static final String LABEL_02 = CipherFacade.cipher("");
		public static final String LABEL_03 = CipherFacade.cipher("");
	}
}
