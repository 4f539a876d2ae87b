/*
 * Holds a country-list response in which countries are grouped under a "HOT" group and under one
 * group per letter A to Z. getHOT never returns null, because it creates an empty list on first
 * use. The getters for the letter groups return whatever was set, so they can return null.
 * getCountryList joins the lettered groups into a single list in alphabetical order and leaves out
 * the HOT group.
 */
package com.zennero.travel.model;

import com.zennero.travel.model.response.ResponseModel;

import java.util.ArrayList;
import java.util.List;

public class CountryListResponse extends ResponseModel {

    /**
     * Null until set; callers must check it before reading the groups.
     */
    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public void setResults(final ResultsBean results) {
        this.results = results;
    }

    /**
     * One list per group, with the field names used as the group keys.
     */
    public static class ResultsBean {
        /**
         * The featured group; it is kept apart from the alphabetical groups and is never merged by
         * getCountryList.
         */
        private List<Country> HOT;
        private List<Country> A;
        private List<Country> B;
        private List<Country> C;
        private List<Country> D;
        private List<Country> E;
        private List<Country> F;
        private List<Country> G;
        private List<Country> H;
        private List<Country> I;
        private List<Country> J;
        private List<Country> K;
        private List<Country> L;
        private List<Country> M;
        private List<Country> N;
        private List<Country> O;
        private List<Country> P;
        private List<Country> Q;
        private List<Country> R;
        private List<Country> S;
        private List<Country> T;
        private List<Country> U;
        private List<Country> V;
        private List<Country> W;
        private List<Country> X;
        private List<Country> Y;
        private List<Country> Z;

        public List<Country> getHOT() {
            // Lazily replaces null with an empty list and stores it, so later calls return the
            // same list, and items added to it stay in the bean.
            if (HOT == null) {
                HOT = new ArrayList<>();
            }
            return HOT;
        }

        public void setHOT(final List<Country> HOT) {
            this.HOT = HOT;
        }

        /**
         * This getter and the other single-letter getters below have no null fallback and return
         * null for a letter that was never set.
         */
        public List<Country> getA() {
            return A;
        }

        public void setA(final List<Country> A) {
            this.A = A;
        }

        public List<Country> getB() {
            return B;
        }

        public void setB(final List<Country> B) {
            this.B = B;
        }

        public List<Country> getC() {
            return C;
        }

        public void setC(final List<Country> C) {
            this.C = C;
        }

        public List<Country> getD() {
            return D;
        }

        public void setD(final List<Country> D) {
            this.D = D;
        }

        public List<Country> getE() {
            return E;
        }

        public void setE(final List<Country> E) {
            this.E = E;
        }

        public List<Country> getF() {
            return F;
        }

        public void setF(final List<Country> F) {
            this.F = F;
        }

        public List<Country> getG() {
            return G;
        }

        public void setG(final List<Country> G) {
            this.G = G;
        }

        public List<Country> getH() {
            return H;
        }

        public void setH(final List<Country> H) {
            this.H = H;
        }

        public List<Country> getI() {
            return I;
        }

        public void setI(final List<Country> I) {
            this.I = I;
        }

        public List<Country> getJ() {
            return J;
        }

        public void setJ(final List<Country> J) {
            this.J = J;
        }

        public List<Country> getK() {
            return K;
        }

        public void setK(final List<Country> K) {
            this.K = K;
        }

        public List<Country> getL() {
            return L;
        }

        public void setL(final List<Country> L) {
            this.L = L;
        }

        public List<Country> getM() {
            return M;
        }

        public void setM(final List<Country> M) {
            this.M = M;
        }

        public List<Country> getN() {
            return N;
        }

        public void setN(final List<Country> N) {
            this.N = N;
        }

        public List<Country> getO() {
            return O;
        }

        public void setO(final List<Country> O) {
            this.O = O;
        }

        public List<Country> getP() {
            return P;
        }

        public void setP(final List<Country> P) {
            this.P = P;
        }

        public List<Country> getQ() {
            return Q;
        }

        public void setQ(final List<Country> Q) {
            this.Q = Q;
        }

        public List<Country> getR() {
            return R;
        }

        public void setR(final List<Country> R) {
            this.R = R;
        }

        public List<Country> getS() {
            return S;
        }

        public void setS(final List<Country> S) {
            this.S = S;
        }

        public List<Country> getT() {
            return T;
        }

        public void setT(final List<Country> T) {
            this.T = T;
        }

        public List<Country> getU() {
            return U;
        }

        public void setU(final List<Country> U) {
            this.U = U;
        }

        public List<Country> getV() {
            return V;
        }

        public void setV(final List<Country> V) {
            this.V = V;
        }

        public List<Country> getW() {
            return W;
        }

        public void setW(final List<Country> W) {
            this.W = W;
        }

        public List<Country> getY() {
            return Y;
        }

        public void setY(final List<Country> Y) {
            this.Y = Y;
        }

        public List<Country> getX() {
            return X;
        }

        public void setX(final List<Country> X) {
            this.X = X;
        }

        public List<Country> getZ() {
            return Z;
        }

        public void setZ(final List<Country> Z) {
            this.Z = Z;
        }

        /**
         * Returns a new list on each call, so adding or removing items does not affect the letter
         * groups, but the Country objects themselves are shared.
         */
        public List<Country> getCountryList() {
            final List<Country> countries = new ArrayList<>();
            // Array order fixes the output order A to Z; the raw List[] is needed because Java
            // cannot create generic arrays directly.
            final List<Country>[] lists = new List[]{ A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z };
            for (final List<Country> list : lists) {
                // Skips absent and empty letters, e.g. A with 2 countries, B null and C with 3
                // gives 5 countries: A's two first, then C's three.
                if (!(list == null || list.size() <= 0)) {
                    countries.addAll(list);
                }
            }
            return countries;
        }
    }
}
