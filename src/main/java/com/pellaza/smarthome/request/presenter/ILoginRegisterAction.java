/*
 * Adds no methods, so it carries exactly IBaseAction's two callbacks under another type.
 */
package com.pellaza.smarthome.request.presenter;

public interface ILoginRegisterAction extends IBaseAction {
}
