/*
 * Bundles an RpkPkgNameInter and an InitExtraParams for initialization, built through the nested
 * ParamBuilder. Callers chain the builder's setters, then build copies the builder's current
 * values into a new InitParam that has only getters, and any value never set stays null.
 */
package com.vivo.ic.crashcollector.model;

import com.vivo.ic.crashcollector.utils.InitExtraParams;
import com.vivo.ic.crashcollector.utils.RpkPkgNameInter;

public class InitParam  {

    private RpkPkgNameInter mRpkPkgNameInter;
    private InitExtraParams mInitExtraParams;

    /**
     * Being private, this constructor is reachable only from ParamBuilder.build, and it reads the
     * values through the builder's getters.
     */
    private InitParam(ParamBuilder builder) {
        this.mRpkPkgNameInter = builder.getRpkPkgNameInter();
        this.mInitExtraParams = builder.getInitExtraParams();
    }

    public InitExtraParams getInitExtraParams() {
        return mInitExtraParams;
    }

    public RpkPkgNameInter getRpkPkgNameInter() {
        return mRpkPkgNameInter;
	}

    public static class ParamBuilder {

        private RpkPkgNameInter mRpkPkgNameInter;
        private InitExtraParams mInitExtraParams;

        public RpkPkgNameInter getRpkPkgNameInter() {
            return mRpkPkgNameInter;
        }

        /**
         * Returning this lets setter calls chain before build.
         */
        public ParamBuilder setRpkPkgNameInter(RpkPkgNameInter rpkPkgNameInter) {
            mRpkPkgNameInter = rpkPkgNameInter;
            return this;
        }

        public InitExtraParams getInitExtraParams() {
            return mInitExtraParams;
        }

        public ParamBuilder setInitExtraParams(InitExtraParams initExtraParams) {
            mInitExtraParams = initExtraParams;
            return this;
        }

        /**
         * Each call makes a new InitParam from the values set so far, so later setter calls leave
         * instances already built unchanged.
         */
        public InitParam build() {
            return new InitParam(this);
        }

    }


}
