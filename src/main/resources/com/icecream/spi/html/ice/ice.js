// 切换 + / - 标记
function iceToggle(mark) {
    mark.text(mark.text() == '+' ? '-' : '+');
}
