/*
 * Three integer error codes, exposed as implicitly static final interface constants.
 */
package unnamed;

public interface ErrorCodes {

    int CODE_FIRST = 10102 ;

    int CODE_SECOND = 10129 ;

    int CODE_THIRD = 10103 ;


}
