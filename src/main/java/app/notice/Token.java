/*
 * Empty marker interface for the action object that NoticeDialog holds and the dialog listeners
 * cast to e_2.
 */
package app.notice;

public interface Token {
}
